/*
 * Routes each observed value to a handler chosen by the kind given at construction: kind 0 calls
 * MapFragment.onUserAlertResult, kind 1 calls MapFragment.onGetFriends, and every other kind calls
 * ContactsFragment.handleContacts. The stored fragment is cast to the class that kind needs and
 * the value to Resource, so pairing a kind with the wrong fragment type throws ClassCastException.
 */
package find.my.cellphone.presentation.ui.map;

import androidx.lifecycle.Observer;

import app.friends.Resource;

import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.ui.contacts.ContactsFragment;

public final class ContactsFriendsObserver implements Observer {
    public final BaseFragment fragment;
    public final int kind;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int kind = this.kind;
        BaseFragment baseFragment = this.fragment;
        switch (kind) {
            case 0:
                MapFragment.onUserAlertResult((MapFragment) baseFragment, (Resource) value);
                return;
            case 1:
                ((MapFragment) baseFragment).onGetFriends((Resource) value);
                return;
            default:
                ContactsFragment.handleContacts((ContactsFragment) baseFragment, (Resource) value);
                return;
        }
    }

    public ContactsFriendsObserver(BaseFragment baseFragment, int kind) {
        this.kind = kind;
        this.fragment = baseFragment;
    }
}
