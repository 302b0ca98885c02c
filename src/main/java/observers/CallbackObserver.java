/*
 * Routes each LiveData emission to a handler picked by the kind fixed at construction, passing the
 * stored target and the emitted value. Kind 0 forwards a List to the add/edit-place
 * camera-permission handler, kind 1 may show an error alert, and any other kind goes to the
 * sign-up user-info handler. The target must match the type its branch casts to, or a
 * ClassCastException is thrown when a value arrives.
 */
package observers;

import androidx.lifecycle.Observer;

import app.friends.Resource;

import find.my.cellphone.presentation.ui.add_edit_place.AddEditPlaceFragment;
import find.my.cellphone.presentation.ui.map.MapFragment;
import find.my.cellphone.presentation.ui.sign_up_user_info.SignUpUserInfoFragment;
import find.my.cellphone.presentation.views.top_alert.TopAlert;

import java.util.List;

public final class CallbackObserver implements Observer {
    public final int    kind;
    public final Object target;

    public CallbackObserver(Object target, int kind) {
        this.kind   = kind;
        this.target = target;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged(Object o) {
        switch (kind) {
            case 0:
                AddEditPlaceFragment.onCameraPermissionsResult((AddEditPlaceFragment) target, (List) o);
                break;
            case 1:
                // The callback is used here for its fragment's activity, which hosts the alert; a
                // resource whose status is not 4 produces no action in this branch.
                MapFragment.UsersCallback callback = (MapFragment.UsersCallback) target;
                Resource resource = (Resource) o;
                // status 4 carries an error message to show
                if (resource.status == 4)
                    TopAlert.showError(callback.fragment.getActivity(), resource.message);
                break;
            default:
                SignUpUserInfoFragment.handleUserInfoResult((SignUpUserInfoFragment) target, (Resource) o);
                break;
        }
    }
}
