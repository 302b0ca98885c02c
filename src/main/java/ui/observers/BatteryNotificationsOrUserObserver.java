/*
 * LiveData observer that forwards each Resource update to one of four screens, chosen by the int
 * type given with the target. The target is cast to the class its case expects, so a mismatched
 * pair fails with ClassCastException on the first update.
 */
package ui.observers;

import androidx.lifecycle.Observer;

import app.friends.Resource;

import find.my.cellphone.presentation.ui.launch.LaunchFragment;
import find.my.cellphone.presentation.ui.map.MapFragment;
import find.my.cellphone.presentation.ui.notification_details.NotificationDetailsFragment;
import find.my.cellphone.presentation.ui.sign_up_user_info.SignUpUserInfoFragment;
import find.my.cellphone.presentation.views.top_alert.TopAlert;

public final class BatteryNotificationsOrUserObserver implements Observer {
    public final int type;
    public final Object target;

    public BatteryNotificationsOrUserObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        // type selects which screen receives the result
        switch (type) {
            case 0:
                LaunchFragment.onLastPositionResult((LaunchFragment) target, (Resource) o);
                break;
            case 1: {
                MapFragment.UsersCallback callback = (MapFragment.UsersCallback) target;
                Resource resource = (Resource) o;
                // For the users callback only status 4 acts, showing the Resource message as an
                // error alert on the fragment's activity. Other statuses are ignored.
                if (resource.status == 4) {
                    TopAlert.showError(callback.fragment.getActivity(), resource.message);
                }
                break;
            }
            case 2:
                NotificationDetailsFragment.dispatchGetUser((NotificationDetailsFragment) target, (Resource) o);
                break;
            // Any type other than 0, 1 or 2, for example 3 or -1, goes to the sign-up user-info
            // screen.
            default:
                SignUpUserInfoFragment.onUserInfoResult((SignUpUserInfoFragment) target, (Resource) o);
                break;
        }
    }
}
