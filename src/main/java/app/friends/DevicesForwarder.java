/*
 * Turns the callbacks of one API call into Resource values on a LiveData: loading, a transport
 * error, or an outcome read from the response. The mode fixed at construction decides how a reply
 * is read. Mode 0 reads it as a bare status with no data. Any other mode reads it as a device
 * list, drops logged-out devices and maps the rest to UserDevice objects. Every callback uses
 * setValue, which LiveData accepts only on the main thread.
 */
package app.friends;

import androidx.lifecycle.MutableLiveData;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.models.Device;
import find.my.cellphone.data.api.responses.BaseResponse;
import find.my.cellphone.data.api.responses.GetDevicesResponse;

import java.util.ArrayList;
import java.util.List;

import device.UserDevice;

public final class DevicesForwarder implements CallHandler.OnSuccessListener, CallHandler.OnLoadingListener, CallHandler.OnErrorListener {
    /**
     * Must match the call's response type, because result casts the reply to BaseResponse for 0
     * and to GetDevicesResponse for any other value.
     */
    public final int mode;
    public final MutableLiveData liveData;

    @Override
    public void error(String error) {
        liveData.setValue(Resource.error(error));
    }

    @Override
    public void result(Object object) {
        switch (mode) {
            case 0: {
                BaseResponse response = (BaseResponse) object;
                liveData.setValue(toResource(response));
                return;
            }
            default: {
                GetDevicesResponse response = (GetDevicesResponse) object;
                liveData.setValue(toResource(response));
                return;
            }
        }
    }

    /**
     * If every device is logged out, the filtered list is empty, and this still gives success with
     * an empty list, not Resource.empty.
     */
    private Resource toResource(GetDevicesResponse response) {
        if (response.isSuccess()) {
            final List<Device> filteredList = filter(response.getDeviceList());
            return Resource.success(mapList(filteredList));
        } else {
            return Resource.error(response.getError());
        }
    }

    /**
     * Copies each device's fields one for one into a new UserDevice, keeping the filtered order.
     */
    private List<UserDevice> mapList(List<Device> filteredList) {
        List<UserDevice> result = new ArrayList<>();
        if (!filteredList.isEmpty()) {
            for (Device dev : filteredList) {
                UserDevice item = new UserDevice();
                item.id = dev.getDeviceId();
                item.name = dev.getDeviceName();
                item.note = dev.getNote();
                item.latitude = dev.getLatitude();
                item.longitude = dev.getLongitude();
                item.accuracy = dev.getLocationAccuracy();
                item.lastActivityTime = dev.getLastActivityTime();
                item.battery = dev.getBatteryCharge();
                item.photoUrl = dev.getPicUrl();
                item.isPrimary = dev.isPrimary();
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Keeps only devices not flagged as logged out, in their original order; for example, three
     * devices with the second logged out give the first and third.
     */
    private List<Device> filter(List<Device> devices) {
        List<Device> result = new ArrayList<>();
        for (Device dev : devices) {
            if (!dev.isLoggedOut()) {
                result.add(dev);
            }
        }
        return result;
    }

    /**
     * Success carries no data, only the status.
     */
    private Resource toResource(BaseResponse response) {
        return response.isSuccess() ? Resource.success(null) : Resource.error(response.getError());
    }

    public DevicesForwarder(MutableLiveData liveData, int mode) {
        this.mode = mode;
        this.liveData = liveData;
    }

    @Override
    public void loading() {
        liveData.setValue(Resource.loading());
    }
}
