/*
 * Observes the result of saving a note on a device and updates the map fragment through the
 * devices callback. On each emission the loading alert is hidden first. Status 2 stores the note
 * on the device, redraws the bottom sheet and observes the device list again; status 4 shows the
 * error; status 1 shows loading again.
 */
package find.my.cellphone.presentation.ui.map;

import androidx.lifecycle.Observer;

import app.friends.Resource;

import device.UserDevice;

import find.my.cellphone.presentation.views.top_alert.TopAlert;

public final class SetDeviceNoteObserver implements Observer {
    public final MapFragment.DevicesCallback callback;
    public final UserDevice device;
    public final String note;

    @Override
    public final void onChanged(Object value) {
        Resource resource = (Resource) value;
        MapFragment mapFragment = this.callback.fragment;
        // Hiding first means only status 1 leaves the loading alert on screen.
        TopAlert.showLoading(mapFragment.getActivity(), false);
        int status = resource.status;
        if (status == 2) {
            // The local device gets the note only after status 2, so the sheet redraws with the
            // saved value; the position is null when no location marker exists.
            device.note = note;
            mapFragment.mDeviceBottomSheet.showDevice(mapFragment.mLocationMarker != null ? mapFragment.mLocationMarker.getPosition() : null, device, mapFragment.mViewModel.isCurrentDevice(device.id));
            // A new MapFragmentObserver with kind 1 is attached to getDevices() for the view
            // lifecycle.
            mapFragment.mViewModel.getDevices().observe(mapFragment.getViewLifecycleOwner(), new MapFragmentObserver(mapFragment, 1));
            return;
        }
        if (status == 4) {
            TopAlert.showError(mapFragment.getActivity(), resource.message);
        } else if (status == 1) {
            TopAlert.showLoading(mapFragment.getActivity(), true);
        }
    }

    public SetDeviceNoteObserver(MapFragment.DevicesCallback devicesCallback, UserDevice device, String note) {
        this.callback = devicesCallback;
        this.device = device;
        this.note = note;
    }
}
