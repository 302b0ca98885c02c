/*
 * Click handler that picks its action by kind. Kind 0 closes a CancelFriendRequestDialog and asks
 * the owning ContactsFragment's view model to remove the friend. Every other kind forwards to the
 * search screen's phone tab handler.
 */
package app.dialogs;

import android.view.View;

import androidx.fragment.app.Fragment;

import find.my.cellphone.presentation.ui.contacts.ContactsFragment;
import find.my.cellphone.presentation.ui.contacts.MultiFragmentObserver;
import find.my.cellphone.presentation.ui.search_user.SearchUserFragment;

public final class ContactsClickListener implements View.OnClickListener {

    public final Fragment target;
    public final int kind;

    public ContactsClickListener(Fragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                CancelFriendRequestDialog requestDialog = (CancelFriendRequestDialog) target;

                requestDialog.dismiss();

                // The dialog's listener must be a ContactsFragment.RemoveFriendCallback, since it
                // carries both the owner fragment and the friend to remove.
                ContactsFragment.RemoveFriendCallback dialogListener =
                        (ContactsFragment.RemoveFriendCallback) requestDialog.listener;

                ContactsFragment owner = dialogListener.owner;

                // The result is observed with the owner's view lifecycle, so updates stop once
                // that view is destroyed.
                owner.mViewModel
                        .removeFriend(dialogListener.friend)
                        .observe(owner.getViewLifecycleOwner(),
                        new MultiFragmentObserver(owner, 0));
                break;
            }
            default:
                SearchUserFragment.onPhoneTabClick((SearchUserFragment) target, view);
        }

    }
}
