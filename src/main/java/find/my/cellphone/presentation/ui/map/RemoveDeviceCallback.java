/*
 * Pairs the map fragment's devices callback with one device as the listener given to a
 * RemoveDeviceDialogFragment.
 */
package find.my.cellphone.presentation.ui.map;

import app.dialogs.RemoveDeviceDialogFragment;

import device.UserDevice;

public final class RemoveDeviceCallback implements RemoveDeviceDialogFragment.RemoveDeviceListener {
    public final MapFragment.DevicesCallback callback;
    public final UserDevice device;

    public RemoveDeviceCallback(MapFragment.DevicesCallback devicesCallback, UserDevice device) {
        this.callback = devicesCallback;
        this.device = device;
    }
}
