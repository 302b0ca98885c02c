package find.my.cellphone.presentation.ui.add_places_to_user;

import app.friends.PostErrorListener;
import app.friends.PostLoadingListener;
import app.friends.PostSuccessListener;
import app.friends.Resource;

import app.util.ServiceLocator;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.preferences.SavedData;
import find.my.cellphone.presentation.ui._base.BaseViewModel;

import places.Place2;

import java.util.List;

import repository.ApiClient;

public class AddPlacesToUserViewModel extends BaseViewModel {

    public AddPlacesToUserViewModel(final Application application) {
        super(application);
    }

    public MutableLiveData<Resource> addUserToPlace(final String authorId, final String placeId) {
        ServiceLocator.getInstance();
        return ServiceLocator.getApiClient().addUserToPlace(authorId, placeId);
    }

    public MutableLiveData<Resource> removeUserFromPlace(final String authorId, final String placeId) {
        ServiceLocator.getInstance();
        final ApiClient apiClient = ServiceLocator.getApiClient();
        final MutableLiveData<Resource> result = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new PostSuccessListener(result, 3))
                .addOnLoadingListener(new PostLoadingListener(result, 3))
                .addOnErrorListener(new PostErrorListener(result, 3))
                .callApi(((Api) apiClient.api).removeUserFromPlace(SavedData.getProfileId(), authorId,
                        apiClient.getSign(authorId), placeId));
        return result;
    }

    public MutableLiveData<Resource<List<Place2>>> getPlaces() {
        ServiceLocator.getInstance();
        return ServiceLocator.getApiClient().getPlaces();
    }
}
