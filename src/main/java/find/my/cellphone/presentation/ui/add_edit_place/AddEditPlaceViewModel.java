/*
 * Wraps repository and API calls for the add/edit place screen, each returning a MutableLiveData
 * that the fragment observes. Each method gets a repository from ServiceLocator, makes a fresh
 * result LiveData, attaches success and error callback objects to a CallHandler, starts the API
 * call and returns the LiveData at once, before it holds a value. Create and update requests carry
 * the saved profile id and a signature from the repository: create signs the profile id and update
 * signs the place id.
 */
package find.my.cellphone.presentation.ui.add_edit_place;

import app.util.ServiceLocator;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.friends.BaseResponseCallback;
import app.friends.FriendAddCallback;
import app.friends.FriendIdCallback;
import app.friends.ProfileSignCallback;
import app.friends.Resource;

import com.google.android.gms.maps.model.LatLng;

import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.requests.CreatePlaceRequest;
import find.my.cellphone.data.api.requests.UpdatePlaceRequest;
import find.my.cellphone.data.preferences.SavedData;
import find.my.cellphone.presentation.ui._base.BaseViewModel;

import app.network.ApiClient;

import users.User;

import java.io.File;

public class AddEditPlaceViewModel extends BaseViewModel {

    public AddEditPlaceViewModel(Application application) {
        super(application);
    }

    public LatLng getLastPosition() {
        ServiceLocator.getInstance();
        ServiceLocator.getUserRepository();
        // Falls back to 0,0 when no position has been saved.
        return SavedData.getLastPosition() != null ? SavedData.getLastPosition() : new LatLng(0, 0);
    }

    /**
     * The fragment passes the place id returned by createPlace.
     */
    public MutableLiveData<Resource> addUserToPlace(String userId, String placeId) {
        ServiceLocator.getInstance();
        return ServiceLocator.getPlacesRepository().addUserToPlace(userId, placeId);
    }

    public MutableLiveData<Resource<User>> getCurrentUser() {
        ServiceLocator.getInstance();
        return ServiceLocator.getUserRepository().getUser();
    }

    /**
     * Uploads with the user repository's API; the fragment uses the data of a successful result as
     * the icon URL.
     */
    public MutableLiveData<Resource<String>> uploadFile(File file) {
        ServiceLocator.getInstance();
        ApiClient repository = ServiceLocator.getUserRepository();
        MutableLiveData<Resource<String>> result = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new FriendAddCallback(result, 4))
                .addOnErrorListener(new FriendIdCallback(result, 4))
                .callApi(((Api) repository.api).uploadFile(file));
        return result;
    }

    /**
     * The data of a successful result is used by the fragment as the new place's id.
     */
    public MutableLiveData<Resource<String>> createPlace(String placeName, String icon,
                                             double latitude, double longitude,
                                             int radius) {
        ServiceLocator.getInstance();
        ApiClient repository = ServiceLocator.getPlacesRepository();
        MutableLiveData<Resource<String>> result = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new FriendIdCallback(result, 3))
                .addOnErrorListener(new ProfileSignCallback(result, 3))
                .callApi(((Api) repository.api).createPlace(new CreatePlaceRequest(SavedData.getProfileId(),
                        repository.sign(SavedData.getProfileId()), placeName, icon, latitude, longitude, radius)));
        return result;
    }

    /**
     * The signature is computed from the place id, not the profile id as in createPlace.
     */
    public MutableLiveData<Resource> updatePlace(String placeId, String placeName, String icon,
                                     double latitude, double longitude,
                                     int radius) {
        ServiceLocator.getInstance();
        ApiClient repository = ServiceLocator.getPlacesRepository();
        MutableLiveData<Resource> result = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new BaseResponseCallback(result, 3))
                .addOnErrorListener(new FriendAddCallback(result, 3))
                .callApi(((Api) repository.api).updatePlace(new UpdatePlaceRequest(SavedData.getProfileId(),
                        placeId, repository.sign(placeId), placeName, icon, latitude, longitude, radius)));
        return result;
    }

}
