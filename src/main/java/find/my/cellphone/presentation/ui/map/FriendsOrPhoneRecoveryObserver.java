/*
 * Forwards each value a lifecycle Observer receives to one of two fragment callbacks, chosen by
 * the integer kind fixed at construction, passing along the stored fragment and the value cast to
 * a Resource.
 */
package find.my.cellphone.presentation.ui.map;

import androidx.lifecycle.Observer;

import app.friends.Resource;

import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.ui.password_recovery.PasswordRecoveryFragment;

public final class FriendsOrPhoneRecoveryObserver implements Observer {
    public final int kind;
    public final BaseFragment fragment;

    public FriendsOrPhoneRecoveryObserver(BaseFragment baseFragment, int kind) {
        this.kind = kind;
        this.fragment = baseFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int kind = this.kind;
        BaseFragment baseFragment = this.fragment;
        switch (kind) {
            case 0:
                MapFragment.onFriendsResult((MapFragment) baseFragment, (Resource) value);
                return;
            // Any kind other than 0 lands here, so the fragment must then be a
            // PasswordRecoveryFragment or the cast throws ClassCastException.
            default:
                PasswordRecoveryFragment.onFinishPhoneResult((PasswordRecoveryFragment) baseFragment, (Resource) value);
                return;
        }
    }
}
