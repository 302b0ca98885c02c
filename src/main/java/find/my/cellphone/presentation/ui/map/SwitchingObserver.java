/*
 * Sends each observed value to a handler chosen by kind, with the owner held as Object because the
 * kinds need different owner types. Kind 0 expects a MapFragment and calls onGetFriends, kind 1
 * expects a MapFragment.DevicesCallback and reacts to a device-removal result, and any other kind
 * passes the value to ProfileAccountSettingsFragment.handlePhotoUploaded. An owner of the wrong
 * type for its kind throws ClassCastException.
 */
package find.my.cellphone.presentation.ui.map;

import androidx.lifecycle.Observer;

import app.friends.Resource;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui.profile_account_settings.ProfileAccountSettingsFragment;
import find.my.cellphone.presentation.views.top_alert.TopAlert;

public final class SwitchingObserver implements Observer {
    public final Object owner;
    public final int kind;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                ((MapFragment) owner).onGetFriends((Resource) value);
                return;
            case 1:
                MapFragment.DevicesCallback devicesCallback = (MapFragment.DevicesCallback) owner;
                Resource resource = (Resource) value;
                int status = resource.status;
                MapFragment mapFragment = devicesCallback.fragment;
                // Only status 2 and status 4 do anything; any other status returns without
                // touching the screen.
                if (status == 2) {
                    TopAlert.showSuccess(mapFragment.getActivity(), mapFragment.getString(R.string.fragment_map_device_removed));
                    mapFragment.mDeviceBottomSheet.hide();
                    // After the success alert and hiding the device sheet, the device list is
                    // requested again and observed with a kind-1 BaseFragmentObserver, which hands
                    // the result to onGetDevices.
                    mapFragment.mViewModel.getDevices().observe(mapFragment.getViewLifecycleOwner(), new BaseFragmentObserver(mapFragment, 1));
                    return;
                } else if (status == 4) {
                    TopAlert.showError(mapFragment.getActivity(), resource.message);
                    return;
                } else {
                    return;
                }
            default:
                ProfileAccountSettingsFragment.handlePhotoUploaded((ProfileAccountSettingsFragment) owner, (Resource) value);
                return;
        }
    }

    public SwitchingObserver(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
