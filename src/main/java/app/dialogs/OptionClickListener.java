/*
 * Dispatches a click by its constructor action, casting the owner to what that action expects.
 * Action 0 forwards a camera choice from the photo dialog. Action 1 closes the searched-user
 * dialog and opens a FeatureNotAvailableDialog on the search screen's activity. Action 2 forwards
 * to the password recovery finish handler, and any other value forwards to the location history
 * screen.
 */
package app.dialogs;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import find.my.cellphone.presentation.ui.password_recovery.PasswordRecoveryFragment;
import find.my.cellphone.presentation.ui.search_user.SearchUserFragment.ResultListener;
import find.my.cellphone.presentation.ui.user_location_history.UserLocationHistoryFragment;

public final class OptionClickListener implements View.OnClickListener {
    public final Fragment owner;
    public final int action;

    public OptionClickListener(Fragment owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ChoosePhotoDialog photoDialog = (ChoosePhotoDialog) owner;
                photoDialog.listener.onCameraClick();
                photoDialog.dismiss();
                break;
            }
            case 1: {
                SearchedUserDialogFragment userDialog = (SearchedUserDialogFragment) owner;
                userDialog.dismiss();
                // The new dialog opens only when a listener and search text exist and the search
                // fragment still has an activity; otherwise the click just closes the dialog.
                if (userDialog.listener != null && userDialog.searchQuery != null) {
                    ResultListener resultListener = (ResultListener) userDialog.listener;
                    DialogFragment dialog = new FeatureNotAvailableDialog();
                    Fragment fragment = resultListener.fragment;
                    if (fragment.getActivity() != null && fragment.getActivity().getSupportFragmentManager() != null) {
                        // Shown through the activity's fragment manager with a fixed tag, not
                        // through the search fragment's child manager.
                        dialog.show(fragment.getActivity().getSupportFragmentManager(), "md.f0");
                    }
                }
                break;
            }
            case 2:
                PasswordRecoveryFragment.onFinishClicked((PasswordRecoveryFragment) owner, view);
                break;
            // Action 3 or any other unmatched value lands here.
            default:
                UserLocationHistoryFragment.onPreviousLocationClick((UserLocationHistoryFragment) owner, view);
                break;
        }
    }
}
