/*
 * Supplies the places screen with the place list from the shared places repository and sends place
 * deletions. getPlaces returns the repository's own LiveData. Each removePlace call returns a new
 * LiveData that only that call's success and error forwarders write to.
 */
package find.my.cellphone.presentation.ui.profile_places;

import app.util.ServiceLocator;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.friends.LoadingErrorForwarder;
import app.friends.ResultForwarder;
import app.friends.Resource;

import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.presentation.ui._base.BaseViewModel;

import places.Place;

import java.util.List;

import app.network.ApiClient;

public class ProfilePlacesViewModel extends BaseViewModel {
    public ProfilePlacesViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<Resource<List<Place>>> getPlaces() {
        return ServiceLocator.getInstance().getPlacesRepository().getPlaces();
    }

    public MutableLiveData<Resource> removePlace(String id) {
        ApiClient apiClient = ServiceLocator.getInstance().getPlacesRepository();
        // A new LiveData per call keeps the results of separate deletions apart.
        MutableLiveData<Resource> result = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new ResultForwarder(result, 3))
                .addOnErrorListener(new LoadingErrorForwarder(result, 2))
                .callApi(((Api) apiClient.api).removePlace(id, ApiClient.tokenFor(id)));
        return result;
    }
}
