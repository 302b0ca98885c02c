/*
 * LiveData observer that routes each Resource update by its int type. Type 0 goes to the launch
 * screen's transfer result, 1 to the map's devices callback, 2 to the notifications screen's
 * dialogs, 3 to the profile logout callback, and every other value to the sign-up result. The
 * target and the value are cast in each case, so the target must match the type chosen at
 * construction.
 */
package ui.observers;

import androidx.lifecycle.Observer;

import app.friends.Resource;

import find.my.cellphone.presentation.ui.map.MapFragmentObserver;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui.launch.LaunchFragment;
import find.my.cellphone.presentation.ui.map.MapFragment;
import find.my.cellphone.presentation.ui.notifications.NotificationsFragment;
import find.my.cellphone.presentation.ui.profile.ProfileFragment;
import find.my.cellphone.presentation.ui.sign_up_user_info.SignUpUserInfoFragment;
import find.my.cellphone.presentation.views.top_alert.TopAlert;

public final class DevicesDialogsOrLogoutObserver implements Observer {
    public final int type;
    public final Object target;

    public DevicesDialogsOrLogoutObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        // type selects which screen receives the result
        switch (type) {
            case 0:
                LaunchFragment.onTransferUserResult((LaunchFragment) target, (Resource) o);
                break;
            case 1: {
                MapFragment.DevicesCallback callback = (MapFragment.DevicesCallback) target;
                Resource resource = (Resource) o;
                int status = resource.status;
                MapFragment fragment = callback.fragment;
                // Status 2 hands a new MapFragmentObserver of kind 2 and the view lifecycle owner to
                // the devices source; status 4 shows the message; others do nothing.
                if (status == 2) {
                    // Each status-2 update adds one more observer on the devices source.
                    fragment.mViewModel.getDevices().observe(fragment.getViewLifecycleOwner(), new MapFragmentObserver(fragment, 2));
                } else if (status == 4) {
                    TopAlert.showError(fragment.getActivity(), resource.message);
                }
                break;
            }
            case 2:
                NotificationsFragment.dispatchGetDialogs((NotificationsFragment) target, (Resource) o);
                break;
            case 3: {
                ProfileFragment.LogoutCallback callback = (ProfileFragment.LogoutCallback) target;
                Resource resource = (Resource) o;
                int status = resource.status;
                ProfileFragment fragment = callback.owner;
                // On status 2 the back stack is popped down to fragment_launch, which stays on the
                // stack because the inclusive flag is false. Status 4 shows the message as an
                // error alert, and other statuses do nothing.
                if (status == 2) {
                    fragment.getNavigation().popBackStack(R.id.fragment_launch, false);
                } else if (status == 4) {
                    TopAlert.showError(fragment.getActivity(), resource.message);
                }
                break;
            }
            // Types 4 and above, and negative types, all land here.
            default:
                SignUpUserInfoFragment.onSignUpResult((SignUpUserInfoFragment) target, (Resource) o);
                break;
        }
    }
}
