/*
 * Holds two unrelated result observers, and kind picks which one runs. Kind 0 finishes a device
 * update on the map, and any other kind finishes removing a chat dialog from the notification
 * list. The types of target and item follow kind. For kind 0 the caller must pass a
 * MapFragment.DevicesCallback with a UserDevice, and for any other kind a NotificationAdapter with
 * a ChatDialog. Otherwise the casts in onChanged throw ClassCastException.
 */
package find.my.cellphone.presentation.ui.map;

import androidx.lifecycle.Observer;

import app.friends.Resource;

import device.UserDevice;

import chat.ChatDialog;

import find.my.cellphone.presentation.ui.notifications.NotificationAdapter;
import find.my.cellphone.presentation.views.top_alert.TopAlert;

import java.io.Serializable;

public final class MapDeviceOrNotificationObserver implements Observer {
    public final int kind;
    public final Object target;
    public final Serializable item;

    @Override
    public final void onChanged(Object value) {
        // kind 0 handles a device update, any other kind a notification removal
        switch (this.kind) {
            case 0:
                MapFragment.DevicesCallback devicesCallback = (MapFragment.DevicesCallback) this.target;
                UserDevice device = (UserDevice) this.item;
                Resource resource = (Resource) value;
                MapFragment mapFragment = devicesCallback.fragment;
                // The loading alert is cleared on every status and shown again only for status 1,
                // so it stays up only while the update is in progress.
                TopAlert.showLoading(mapFragment.getActivity(), false);
                int status = resource.status;
                if (status == 2) {
                    // On success the device's note is cleared before the bottom sheet redraws it.
                    // The sheet gets the location marker's position, or null when no marker
                    // exists.
                    device.note = null;
                    mapFragment.mDeviceBottomSheet.showDevice(mapFragment.mLocationMarker != null ? mapFragment.mLocationMarker.getPosition() : null, device, mapFragment.mViewModel.isCurrentDevice(device.id));
                    mapFragment.mViewModel.getDevices().observe(mapFragment.getViewLifecycleOwner(), new MapFragmentObserver(mapFragment, 1));
                    return;
                }
                if (status == 4) {
                    TopAlert.showError(mapFragment.getActivity(), resource.message);
                    return;
                } else {
                    if (status == 1) {
                        TopAlert.showLoading(mapFragment.getActivity(), true);
                        return;
                    }
                    return;
                }
            default:
                NotificationAdapter notificationAdapter = (NotificationAdapter) this.target;
                ChatDialog dialog = (ChatDialog) this.item;
                int removalStatus = ((Resource) value).status;
                // Only a successful removal drops the dialog from the adapter. Status 4 just makes
                // the adapter rebind its rows, and other statuses are ignored.
                if (removalStatus == 2) {
                    notificationAdapter.remove(dialog);
                    return;
                } else {
                    if (removalStatus == 4) {
                        notificationAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
        }
    }

    public MapDeviceOrNotificationObserver(Object target, Serializable item, int kind) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }
}
