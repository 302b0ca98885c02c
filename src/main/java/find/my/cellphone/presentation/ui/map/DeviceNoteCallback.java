package find.my.cellphone.presentation.ui.map;

import app.dialogs.ChangeDeviceNoteDialog;

import device.UserDevice;

// ChangeDeviceNoteDialog's listener: an empty note removes the device's note, any other text saves it.
public final class DeviceNoteCallback implements ChangeDeviceNoteDialog.Listener {
    public final MapFragment.DevicesCallback callback;
    public final UserDevice device;

    public DeviceNoteCallback(MapFragment.DevicesCallback devicesCallback, UserDevice device) {
        this.callback = devicesCallback;
        this.device = device;
    }

    @Override
    public void onNoteChanged(String note) {
        MapFragment mapFragment = callback.fragment;
        if (note == null || note.isEmpty()) {
            mapFragment.mViewModel.deleteDeviceNote(device).observe(mapFragment.getViewLifecycleOwner(), new MapDeviceOrNotificationObserver(callback, device, 0));
        } else {
            mapFragment.mViewModel.setDeviceNote(device, note).observe(mapFragment.getViewLifecycleOwner(), new SetDeviceNoteObserver(callback, device, note));
        }
    }
}
