package find.my.cellphone.data.api.responses;

import find.my.cellphone.data.api.models.Device;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetDevicesResponse extends BaseResponse {

    @Expose
    @SerializedName("devices")
    private List<Device> deviceList;

    public List<Device> getDeviceList() {
        return deviceList;
    }
}
