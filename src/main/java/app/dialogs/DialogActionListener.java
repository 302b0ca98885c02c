package app.dialogs;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import find.my.cellphone.presentation.ui.contacts.AppFriendAdapter;
import find.my.cellphone.presentation.ui.map.FriendAdapter;
import find.my.cellphone.presentation.ui.map.MapFragment;
import find.my.cellphone.presentation.ui.notifications.NotificationsFragment;
import find.my.cellphone.presentation.ui.profile.ProfileFragment;
import find.my.cellphone.presentation.ui.sign_up_verification.SignUpVerificationFragment;

import sd.EmailRegisterObserver;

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
                x.g_3 = true;
                Dialog dialog = x.l;
                if (dialog != null) {
                    dialog.setCancelable(true);
                }
                x.f(false, false);
                MapFragment.AlertCallback listener = (MapFragment.AlertCallback) x.listener;
                androidx.fragment.app.p featureDialog = new FeatureNotAvailableDialog();
                Fragment fragment = listener.owner;
                if (fragment.getActivity() != null && fragment.getActivity().getSupportFragmentManager() != null) {
                    featureDialog.k(fragment.getActivity().getSupportFragmentManager(), "md.f0");
                }
                break;
            }
            case 1: {
                LogoutDialog x = (LogoutDialog) target;
                x.f(false, false);

                ProfileFragment.LogoutCallback check = (ProfileFragment.LogoutCallback) x.listener;
                ProfileFragment f = check.owner;

                f.mViewModel
                        .logout()
                        .d(f.getViewLifecycleOwner(), new EmailRegisterObserver(check, 3));

                break;
            }
            case 2:
                AppFriendAdapter.FriendViewHolder.onPhotoClick((AppFriendAdapter.FriendViewHolder) target, view);
                break;
            case 3:
                FriendAdapter.FriendViewHolder.onFriendClick((FriendAdapter.FriendViewHolder) target, view);
                break;
            case 4:
                NotificationsFragment.dispatchSearchUserClick((NotificationsFragment) target, view);
                break;

            default:
                SignUpVerificationFragment.onSendCodeAgainClick((SignUpVerificationFragment) target, view);
        }

    }
}
