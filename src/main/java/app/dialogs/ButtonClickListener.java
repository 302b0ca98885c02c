/*
 * Routes a click to one of four behaviours chosen by the integer action given at construction,
 * casting the owner fragment to the type that action expects. Action 0 closes the change-password
 * dialog. Action 1 closes the searched-user dialog and asks the search screen's view model to add
 * the found user as a friend. Action 2 forwards to the location-background step's allow handler,
 * and any other value forwards to the account settings screen's change-password handler.
 */
package app.dialogs;

import android.view.View;

import androidx.fragment.app.Fragment;

import find.my.cellphone.presentation.ui.intro.LocationBackgroundStepFragment;
import find.my.cellphone.presentation.ui.profile_account_settings.ProfileAccountSettingsFragment;
import find.my.cellphone.presentation.ui.search_user.SearchUserFragment;
import find.my.cellphone.presentation.ui.search_user.SearchUserFragment.ResultListener;
import usersearch.FriendAddObserver;

public final class ButtonClickListener implements View.OnClickListener {
    public final Fragment owner;
    public final int action;

    public ButtonClickListener(Fragment owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // The owner cast must match the action. For example, an owner that is not a
        // ChangePasswordDialog with action 0 throws ClassCastException when the click arrives, not
        // at construction.
        switch (action) {
            case 0: {
                ChangePasswordDialog passwordDialog = (ChangePasswordDialog) owner;
                passwordDialog.dismiss();
                break;
            }
            case 1: {
                SearchedUserDialogFragment userDialog = (SearchedUserDialogFragment) owner;
                userDialog.dismiss();
                // The dialog is already dismissed by this point, so without a listener or a
                // searched user the click only closes it and no friend request is sent.
                if (userDialog.listener != null && userDialog.searchedUser != null) {
                    ResultListener resultListener = (ResultListener) userDialog.listener;
                    SearchUserFragment fragment = resultListener.fragment;
                    // The returned LiveData is observed with the search fragment's view lifecycle,
                    // so results stop arriving once that view is destroyed.
                    fragment.mViewModel.addFriend(userDialog.searchedUser)
                            .observe(fragment.getViewLifecycleOwner(), new FriendAddObserver(resultListener, userDialog.searchedUser));
                }
                break;
            }
            case 2:
                LocationBackgroundStepFragment.onAllowClick((LocationBackgroundStepFragment) owner, view);
                break;
            // Any action other than 0, 1 or 2, for example 3 or -1, lands here.
            default:
                ProfileAccountSettingsFragment.onChangePasswordClick((ProfileAccountSettingsFragment) owner, view);
                break;
        }
    }
}
