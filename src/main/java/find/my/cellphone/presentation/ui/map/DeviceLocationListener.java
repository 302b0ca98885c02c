package find.my.cellphone.presentation.ui.map;

import app.dialogs.RemoveDeviceDialogFragment;

import device.Device2;

public final class DeviceLocationListener implements RemoveDeviceDialogFragment.RemoveDeviceListener {
    public final MapFragment.DevicesCallback callback;
    public final Device2 device;

    public DeviceLocationListener(MapFragment.DevicesCallback devicesCallback, Device2 device) {
        this.callback = devicesCallback;
        this.device = device;
    }
}
