/*
 * Gives the places screen its LiveData sources: the place list and adding a user to a place come
 * from the places repository, while removal builds its own LiveData and feeds it from an API call
 * through forwarding listeners.
 */
package find.my.cellphone.presentation.ui.add_places_to_user;

import app.friends.LoadingErrorForwarder;
import app.friends.ResultForwarder;
import app.friends.Resource;

import app.util.ServiceLocator;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.preferences.SavedData;
import find.my.cellphone.presentation.ui._base.BaseViewModel;

import places.Place;

import java.util.List;

import app.network.ApiClient;

public class AddPlacesToUserViewModel extends BaseViewModel {

    public AddPlacesToUserViewModel(final Application application) {
        super(application);
    }

    public MutableLiveData<Resource> addUserToPlace(final String userId, final String placeId) {
        ServiceLocator.getInstance();
        return ServiceLocator.getPlacesRepository().addUserToPlace(userId, placeId);
    }

    /**
     * Returns the LiveData at once; the success, loading and error forwarders, all given code 3,
     * post into it as the call progresses. The request carries the saved profile id, the target
     * user id, a signature computed from that user id, and the place id.
     */
    public MutableLiveData<Resource> removeUserFromPlace(final String userId, final String placeId) {
        ServiceLocator.getInstance();
        final ApiClient apiClient = ServiceLocator.getApiClient();
        final MutableLiveData<Resource> result = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new ResultForwarder(result, 3))
                .addOnLoadingListener(new LoadingErrorForwarder(result, 3))
                .addOnErrorListener(new LoadingErrorForwarder(result, 3))
                .callApi(((Api) apiClient.api).removeUserFromPlace(SavedData.getProfileId(), userId,
                        apiClient.getSign(userId), placeId));
        return result;
    }

    public MutableLiveData<Resource<List<Place>>> getPlaces() {
        ServiceLocator.getInstance();
        return ServiceLocator.getPlacesRepository().getPlaces();
    }
}
