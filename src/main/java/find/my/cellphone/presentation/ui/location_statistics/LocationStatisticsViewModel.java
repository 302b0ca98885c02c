/*
 * Fetches one user's favorite locations for a period through the shared API client and returns
 * them as LiveData. Each call makes a new LiveData that the forwarders fill later, on success or
 * on error.
 */
package find.my.cellphone.presentation.ui.location_statistics;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.preferences.SavedData;
import find.my.cellphone.presentation.ui._base.BaseViewModel;

import java.util.List;

import locations.FavoriteLocation;

import app.network.ApiClient;

import app.friends.FavoriteLocationsForwarder;
import app.friends.Resource;

import app.util.ServiceLocator;

public class LocationStatisticsViewModel extends BaseViewModel {
    public LocationStatisticsViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<Resource<List<FavoriteLocation>>> getFavoriteLocations(String userId, int period) {
        ServiceLocator.getInstance();
        ApiClient apiClient = ServiceLocator.getApiClient();
        // A new LiveData per call, so every tab switch observes only its own request.
        MutableLiveData<Resource<List<FavoriteLocation>>> liveData = new MutableLiveData<>();
        // Success and error both go to forwarders writing into the same LiveData. The request
        // sends the saved profile id, that profile's token, the target user id and the period,
        // which is the tab index.
        new CallHandler<>().addOnSuccessListener(new FavoriteLocationsForwarder(liveData, 3)).addOnErrorListener(new FavoriteLocationsForwarder(liveData, 3))
                .callApi(((Api) apiClient.api)
                .getFavoriteLocations(SavedData.getProfileId(), apiClient.getToken(SavedData.getProfileId()), userId, period));
        // Returned right away, before the call completes; observers get the value when a forwarder
        // posts it.
        return liveData;
    }
}
