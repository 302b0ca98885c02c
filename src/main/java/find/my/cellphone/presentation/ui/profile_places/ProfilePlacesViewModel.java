package find.my.cellphone.presentation.ui.profile_places;

import app.util.ServiceLocator;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import core.LiveDataErrorListener;
import core.LiveDataSuccessListener;
import core.Resource;

import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.presentation.ui._base.BaseViewModel;

import places.Place;

import java.util.List;

import client.ApiClient;

public class ProfilePlacesViewModel extends BaseViewModel {
    public ProfilePlacesViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<Resource<List<Place>>> getPlaces() {
        return ServiceLocator.getInstance().getPlacesClient().getPlaces();
    }

    /**
     * Each call creates its own LiveData, so separate removals report separately; the call
     * handler's listeners set its value when the request finishes.
     */
    public MutableLiveData<Resource> removePlace(String id) {
        ApiClient apiClient = ServiceLocator.getInstance().getPlacesClient();
        MutableLiveData<Resource> result = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new LiveDataSuccessListener(result, 3))
                .addOnErrorListener(new LiveDataErrorListener(result, 2))
                .callApi(((Api) apiClient.api).removePlace(id, ApiClient.tokenFor(id)));
        return result;
    }
}
