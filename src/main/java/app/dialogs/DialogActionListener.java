/*
 * Click handler that picks its action by kind. Kind 0 closes a RatingDialog and shows
 * FeatureNotAvailableDialog, and kind 1 closes a LogoutDialog and starts logout through the
 * ProfileFragment view model. Kind 4 forwards to the notifications search handler; any other kind
 * does nothing, because the switch has no default.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import find.my.cellphone.presentation.ui.map.MapFragment;
import find.my.cellphone.presentation.ui.notifications.NotificationsFragment;
import find.my.cellphone.presentation.ui.profile.ProfileFragment;

import ui.observers.DevicesDialogsOrLogoutObserver;

public final class DialogActionListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public DialogActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                RatingDialog ratingDialog = (RatingDialog) target;
                // RatingDialog makes its alert types 2 and 3 non-cancelable before wiring this
                // handler, so cancelability is restored on both the fragment and its Dialog before
                // dismissing.
                ratingDialog.setCancelable(true);
                Dialog dialog = ratingDialog.getDialog();
                if (dialog != null) {
                    dialog.setCancelable(true);
                }
                ratingDialog.dismiss();
                MapFragment.AlertCallback listener = (MapFragment.AlertCallback) ratingDialog.listener;
                androidx.fragment.app.DialogFragment featureDialog = new FeatureNotAvailableDialog();
                Fragment fragment = listener.owner;
                // getActivity() returns null when the fragment is not attached, and then no dialog
                // is shown.
                if (fragment.getActivity() != null && fragment.getActivity().getSupportFragmentManager() != null) {
                    featureDialog.show(fragment.getActivity().getSupportFragmentManager(), "md.f0");
                }
                break;
            }
            case 1: {
                LogoutDialog logoutDialog = (LogoutDialog) target;
                logoutDialog.dismiss();

                // The logout dialog's listener must be a ProfileFragment.LogoutCallback; the
                // observer gets that callback with kind 3 and is tied to the fragment's view
                // lifecycle.
                ProfileFragment.LogoutCallback callback = (ProfileFragment.LogoutCallback) logoutDialog.listener;
                ProfileFragment fragment = callback.owner;

                fragment.mViewModel
                        .logout()
                        .observe(fragment.getViewLifecycleOwner(), new DevicesDialogsOrLogoutObserver(callback, 3));

                break;
            }
            case 4:
                NotificationsFragment.dispatchSearchUserClick((NotificationsFragment) target, view);
                break;
        }

    }
}
