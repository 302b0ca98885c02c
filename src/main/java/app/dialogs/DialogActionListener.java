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
                RatingDialog x = (RatingDialog) target;
                x.setCancelable(true);
                Dialog dialog = x.getDialog();
                if (dialog != null) {
                    dialog.setCancelable(true);
                }
                x.dismiss();
                MapFragment.AlertCallback listener = (MapFragment.AlertCallback) x.listener;
                androidx.fragment.app.DialogFragment featureDialog = new FeatureNotAvailableDialog();
                Fragment fragment = listener.owner;
                if (fragment.getActivity() != null && fragment.getActivity().getSupportFragmentManager() != null) {
                    featureDialog.show(fragment.getActivity().getSupportFragmentManager(), "md.f0");
                }
                break;
            }
            case 1: {
                LogoutDialog x = (LogoutDialog) target;
                x.dismiss();

                ProfileFragment.LogoutCallback check = (ProfileFragment.LogoutCallback) x.listener;
                ProfileFragment f = check.owner;

                f.mViewModel
                        .logout()
                        .observe(f.getViewLifecycleOwner(), new DevicesDialogsOrLogoutObserver(check, 3));

                break;
            }
            case 4:
                NotificationsFragment.dispatchSearchUserClick((NotificationsFragment) target, view);
                break;
        }

    }
}
