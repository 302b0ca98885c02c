/*
 * Loads the friend list for the tracking settings screen and saves all tracking choices in one
 * request. updateAllTrackingStatus turns each non-null user into a TrackingStatus holding the
 * user's id and selected flag. It wraps these with the saved profile id and a signature for that
 * id, then calls the API through a CallHandler. The returned LiveData is new on each call and
 * receives the outcome from the success and error forwarders.
 */
package find.my.cellphone.presentation.ui.profile_tracking_settings;

import app.util.ServiceLocator;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.friends.LoadingErrorForwarder;
import app.friends.Resource;
import app.friends.ResultForwarder;

import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.models.TrackingStatus;
import find.my.cellphone.data.api.requests.UpdateTrackingStatusRequest;
import find.my.cellphone.data.preferences.SavedData;
import find.my.cellphone.presentation.ui._base.BaseViewModel;

import users.User;

import java.util.ArrayList;
import java.util.List;

import app.network.ApiClient;

public class ProfileTrackingSettingsViewModel extends BaseViewModel {
    public ProfileTrackingSettingsViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<Resource<List<User>>> getFriends() {
        return ServiceLocator.getFriendRepository().loadFriends();
    }

    public MutableLiveData<Resource> updateAllTrackingStatus(List<User> userList) {
        ApiClient apiClient = ServiceLocator.getApiClient();
        MutableLiveData<Resource> result = new MutableLiveData<>();
        ArrayList<TrackingStatus> statusList = new ArrayList<>();
        // Null entries are skipped, so the request can hold fewer statuses than the list has
        // users; an empty list sends an empty status list.
        for (User user : userList) {
            if (user != null) {
                statusList.add(new TrackingStatus(user.id, user.selected));
            }
        }
        // The saved profile id is read twice: once as the request's id and once as the input to
        // signatureFor.
        UpdateTrackingStatusRequest request = new UpdateTrackingStatusRequest(SavedData.getProfileId(),
                apiClient.signatureFor(SavedData.getProfileId()), statusList);
        new CallHandler<>().addOnSuccessListener(new ResultForwarder(result, 2))
                .addOnErrorListener(new LoadingErrorForwarder(result, 3))
                .callApi(((Api) apiClient.api).updateAllTrackingStatus(request));
        return result;
    }
}
