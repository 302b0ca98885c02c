/*
 * Starts the history request for one device and gives back a new LiveData that receives its
 * results. Each call makes a separate request and LiveData, so the caller must observe the
 * instance it gets. The CallHandler passes outcomes to DeviceHistoryCallback objects that wrap
 * that LiveData.
 */
package find.my.cellphone.presentation.ui.device_location_history;

import app.util.ServiceLocator;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.friends.Resource;
import app.friends.DeviceHistoryCallback;

import map.LocationHistoryPoint;

import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.preferences.SavedData;
import find.my.cellphone.presentation.ui._base.BaseViewModel;

import java.util.List;

import app.network.ApiClient;

public class DeviceLocationHistoryViewModel extends BaseViewModel {

    public DeviceLocationHistoryViewModel(Application application) {
        super(application);
    }

    /**
     * The request is sent with the saved profile id and that profile's token from the API client.
     */
    public MutableLiveData<Resource<List<LocationHistoryPoint>>> getDeviceLocationHistory(String deviceId) {
        ServiceLocator.getInstance();
        ApiClient apiClient = ServiceLocator.getApiClient();
        MutableLiveData<Resource<List<LocationHistoryPoint>>> liveData = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new DeviceHistoryCallback(liveData, 1))
                .addOnLoadingListener(new DeviceHistoryCallback(liveData, 2))
                .addOnErrorListener(new DeviceHistoryCallback(liveData, 2))
                .callApi(((Api) apiClient.api).getDeviceHistory(SavedData.getProfileId(), apiClient.getToken(SavedData.getProfileId()), deviceId));
        return liveData;
    }

}
