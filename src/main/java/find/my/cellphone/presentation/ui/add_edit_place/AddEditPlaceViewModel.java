package find.my.cellphone.presentation.ui.add_edit_place;

import app.util.ServiceLocator;

import android.app.Application;

import androidx.lifecycle.s_2;

import app.friends.BaseResponseCallback;
import app.friends.FriendAddCallback;
import app.friends.FriendIdCallback;
import app.friends.LogoutStatusCallback;
import app.friends.ProfileSignCallback;
import friends.Resource;

import com.google.android.gms.maps.model.LatLng;

import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.requests.CreatePlaceRequest;
import find.my.cellphone.data.api.requests.UpdatePlaceRequest;
import find.my.cellphone.data.preferences.SavedData;
import find.my.cellphone.presentation.ui._base.BaseViewModel;

import repository.Repository;

import users.User;

import java.io.File;

public class AddEditPlaceViewModel extends BaseViewModel {

    public AddEditPlaceViewModel(Application application) {
        super(application);
    }

    public LatLng getLastPosition() {
        ServiceLocator.getInstance();
        ServiceLocator.getUserRepository();
        return SavedData.getLastPosition() != null ? SavedData.getLastPosition() : new LatLng(0, 0);
    }

    public s_2<Resource> addUserToPlace(String userId, String placeId) {
        ServiceLocator.getInstance();
        return ServiceLocator.getPlacesRepository().addUserToPlace(userId, placeId);
    }

    public s_2<Resource<User>> getCurrentUser() {
        ServiceLocator.getInstance();
        return ServiceLocator.getUserRepository().getCurrentUser();
    }

    public s_2<Resource<String>> uploadFile(File file) {
        ServiceLocator.getInstance();
        Repository repository = ServiceLocator.getUserRepository();
        s_2<Resource<String>> result = new s_2<>();
        new CallHandler<>().addOnSuccessListener(new FriendAddCallback(result, 4))
                .addOnErrorListener(new FriendIdCallback(result, 4))
                .callApi(((Api) repository.api).uploadFile(file));
        return result;
    }

    public s_2<Resource<String>> createPlace(String placeName, String icon,
                                             double latitude, double longitude,
                                             int radius) {
        ServiceLocator.getInstance();
        Repository repository = ServiceLocator.getPlacesRepository();
        s_2<Resource<String>> result = new s_2<>();
        new CallHandler<>().addOnSuccessListener(new LogoutStatusCallback(result, 3))
                .addOnErrorListener(new ProfileSignCallback(result, 3))
                .callApi(((Api) repository.api).createPlace(new CreatePlaceRequest(SavedData.getProfileId(),
                        repository.sign(SavedData.getProfileId()), placeName, icon, latitude, longitude, radius)));
        return result;
    }

    public s_2<Resource> updatePlace(String placeId, String placeName, String icon,
                                     double latitude, double longitude,
                                     int radius) {
        ServiceLocator.getInstance();
        Repository repository = ServiceLocator.getPlacesRepository();
        s_2<Resource> result = new s_2<>();
        new CallHandler<>().addOnSuccessListener(new BaseResponseCallback(result, 3))
                .addOnErrorListener(new FriendAddCallback(result, 3))
                .callApi(((Api) repository.api).updatePlace(new UpdatePlaceRequest(SavedData.getProfileId(),
                        placeId, repository.sign(placeId), placeName, icon, latitude, longitude, radius)));
        return result;
    }

}
