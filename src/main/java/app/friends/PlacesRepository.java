/*
 * An API client for place calls. Each method builds a fresh LiveData, attaches success, loading
 * and error listeners to a new CallHandler, and starts the call with the stored profile id and a
 * signature from getSign. It returns the LiveData at once, and the listeners fill it later.
 */
package app.friends;

import androidx.lifecycle.MutableLiveData;

import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.preferences.SavedData;

import java.util.List;

import app.network.ApiClient;
import places.Place;

public final class PlacesRepository extends ApiClient {
    public static PlacesRepository instance;

    public PlacesRepository(String baseUrl) {
        super(baseUrl);
    }

    /**
     * Signs with the id of the user being added, not the profile id, while the profile id is still
     * sent as the first argument.
     */
    public final MutableLiveData<Resource> addUserToPlace(String userId, String placeId) {
        final MutableLiveData<Resource> result = new MutableLiveData<>();
        new CallHandler<>()
                .addOnSuccessListener(new ResultForwarder(result, 3))
                .addOnLoadingListener(new DeviceHistoryCallback(result, 2))
                .addOnErrorListener(new AlertCallback(result, 3))
                .callApi(((Api) api)
                        .addUserToPlace(SavedData.getProfileId(),
                                userId,
                                getSign(userId),
                                placeId));
        return result;
    }

    /**
     * The stored profile id is used both for the request and for its signature.
     */
    public final MutableLiveData<Resource<List<Place>>> getPlaces() {
        final MutableLiveData<Resource<List<Place>>> result = new MutableLiveData<>();
        new CallHandler<>()
                .addOnSuccessListener(new PlaceListCallback(result, 2))
                .addOnLoadingListener(new ProfileNameCallback(result, 3))
                .addOnErrorListener(new UserInfoCallback(result, 3))
                .callApi(((Api) api)
                        .getPlaces(SavedData.getProfileId(),
                                getSign(SavedData.getProfileId())));
        return result;
    }
}
