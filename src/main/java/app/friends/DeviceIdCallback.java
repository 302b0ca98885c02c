package app.friends;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.responses.BaseResponse;
import find.my.cellphone.data.preferences.SavedData;

public final class DeviceIdCallback implements CallHandler.OnSuccessListener {
    public final androidx.lifecycle.MutableLiveData result;
    public final String deviceId;

    @Override
    public void result(Object o) {
        BaseResponse response = (BaseResponse) o;
        Resource resource;
        if (response.isSuccess()) {
            SavedData.setDeviceId(deviceId);
            resource = Resource.success(null);
        } else {
            resource = Resource.error(response.getError());
        }
        result.setValue(resource);
    }

    public DeviceIdCallback(final androidx.lifecycle.MutableLiveData result, String deviceId) {
        this.result = result;
        this.deviceId = deviceId;
    }
}
