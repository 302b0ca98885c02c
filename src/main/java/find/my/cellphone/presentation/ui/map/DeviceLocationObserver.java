/*
 * Tracks each status of a device location request made through MapFragment and keeps the device
 * bottom sheet's location update timer in step with it. Status 1 starts the timer, and status 2 or
 * 4 stops it. A success also hides the sheet when the devices tab is selected and subscribes to
 * the device list again. An error shows a top alert instead.
 */
package find.my.cellphone.presentation.ui.map;

import androidx.lifecycle.Observer;

import app.friends.Resource;

import device.UserDevice;

import find.my.cellphone.R;
import find.my.cellphone.presentation.views.map_category_selector.MapCategorySelectorView;
import find.my.cellphone.presentation.views.top_alert.TopAlert;

import observers.DeviceListObserver;

public final class DeviceLocationObserver implements Observer {
    public final MapFragment.DevicesCallback callback;
    public final UserDevice device;

    @Override
    public final void onChanged(Object value) {
        Resource resource = (Resource) value;
        MapFragment.DevicesCallback devicesCallback = this.callback;
        int status = resource.status;
        UserDevice device = this.device;
        MapFragment mapFragment = devicesCallback.fragment;
        if (status == 2) {
            mapFragment.mDeviceBottomSheet.stopLocationUpdateTimer(device);
            if (mapFragment.mDisplayedContentSelector.getSelectedCategory() == MapCategorySelectorView.Category.DEVICES) {
                mapFragment.mDeviceBottomSheet.hide();
            }
            // The new DeviceListObserver is bound to the view lifecycle owner, so LiveData drops
            // it when the fragment's view is destroyed.
            mapFragment.mViewModel.getDevices().observe(mapFragment.getViewLifecycleOwner(), new DeviceListObserver(1, devicesCallback, device));
            return;
        }
        if (status == 4) {
            mapFragment.mDeviceBottomSheet.stopLocationUpdateTimer(device);
            TopAlert.showError(mapFragment.getActivity(), mapFragment.getString(R.string.fragment_map_get_location_error));
        } else if (status == 1) {
            // Status values other than 1, 2 and 4 change nothing.
            mapFragment.mDeviceBottomSheet.startLocationUpdateTimer(device);
        }
    }

    public DeviceLocationObserver(MapFragment.DevicesCallback devicesCallback, UserDevice device) {
        this.callback = devicesCallback;
        this.device = device;
    }
}
