/*
 * Forwards an emitted Resource to a fragment handler chosen by kind, together with an extra object
 * captured at construction. Kind 0 hands the extra, cast to User, to the add/edit-place
 * user-created handler. Any other kind treats the target as a map devices callback and the extra
 * as a UserDevice.
 */
package observers;

import androidx.lifecycle.Observer;

import app.friends.Resource;

import device.UserDevice;

import find.my.cellphone.presentation.ui.add_edit_place.AddEditPlaceFragment;
import find.my.cellphone.presentation.ui.map.MapFragment;

import users.User;

public final class DeviceListObserver implements Observer {
    public final int    kind;
    public final Object target;
    public final Object extra;

    public DeviceListObserver(int kind, Object target, Object extra) {
        this.kind     = kind;
        this.target = target;
        this.extra    = extra;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged(Object o) {
        switch (kind) {
            case 0:
                AddEditPlaceFragment.onUserCreatedResult((AddEditPlaceFragment) target, (User) extra, (Resource) o);
                break;
            default:
                MapFragment.DevicesCallback callback = (MapFragment.DevicesCallback) target;
                UserDevice          device = (UserDevice) extra;
                Resource resource = (Resource) o;
                // Only the device's id is passed on with the resource, not the whole UserDevice.
                callback.fragment.onGetDevices(resource, device.id);
                break;
        }
    }
}
