package find.my.cellphone.data.api.responses;

import find.my.cellphone.data.api.models.DeviceLocation;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetDeviceHistoryResponse extends BaseResponse {

    @Expose
    @SerializedName("locations")
    private List<DeviceLocation> deviceLocationList;

    public List<DeviceLocation> getDeviceLocationList() {
        return deviceLocationList;
    }
}
