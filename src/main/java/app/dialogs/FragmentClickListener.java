package app.dialogs;

import android.view.View;

import androidx.fragment.app.Fragment;

import find.my.cellphone.presentation.ui.intro.LocationStepFragment;
import find.my.cellphone.presentation.ui.notifications.NotificationsFragment;
import find.my.cellphone.presentation.ui.notifications.NotificationsViewModel;
import find.my.cellphone.presentation.ui.password_recovery.PasswordRecoveryFragment;
import find.my.cellphone.presentation.ui.profile_places.ProfilePlacesFragment;
import find.my.cellphone.presentation.ui.users_nearby.UsersNearbyFragment;

import fd.Notification2;

import find.my.cellphone.presentation.ui.map.MapDeviceOrNotificationObserver;

public final class FragmentClickListener implements View.OnClickListener {

    public final Fragment target;
    public final int kind;

    public FragmentClickListener(Fragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // kind selects which screen's click this instance handles
        switch (kind) {
            case 0: {
                DeleteNotificationsDialog x = (DeleteNotificationsDialog) target;

                x.f(false, false);

                NotificationsFragment.DeleteNotificationsCallback dialogHolder =
                        (NotificationsFragment.DeleteNotificationsCallback) x.holder;

                NotificationsFragment fragment = dialogHolder.owner;

                int kind = dialogHolder.kind;
                Notification2 notification = dialogHolder.notification;

                NotificationsViewModel viewModel = fragment.mViewModel;
                viewModel.removeDialog(notification.id)
                        .d(fragment.getViewLifecycleOwner(),
                        new MapDeviceOrNotificationObserver(kind, notification, 1));
                break;
            }
            case 1:
                LocationStepFragment.onAllowClick((LocationStepFragment) target, view);
                break;
            case 2:
                PasswordRecoveryFragment.onRetryClicked((PasswordRecoveryFragment) target, view);
                break;
            case 3:
                ProfilePlacesFragment.onButtonClick((ProfilePlacesFragment) target, view);
                break;

            default:
                UsersNearbyFragment.forwardBackClick((UsersNearbyFragment) target, view);
        }

    }
}
