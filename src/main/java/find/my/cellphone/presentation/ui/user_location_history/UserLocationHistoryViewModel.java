/*
 * Fetches a profile's location history from the API and exposes the progress and result as
 * LiveData of Resource. Each getUserHistory call creates a new MutableLiveData and hands it to the
 * success, loading and error listeners of a CallHandler, which post into it as the request
 * proceeds.
 */
package find.my.cellphone.presentation.ui.user_location_history;

import app.util.ServiceLocator;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.friends.AuthCallback;
import app.friends.FriendListListener;
import app.friends.LogoutStatusCallback;
import app.friends.Resource;

import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.preferences.SavedData;
import find.my.cellphone.presentation.ui._base.BaseViewModel;

import users.User;

import java.util.List;

import app.network.ApiClient;

public class UserLocationHistoryViewModel extends BaseViewModel {

    public UserLocationHistoryViewModel(Application application) {
        super(application);
    }

    /**
     * Each call starts a separate request and returns a new LiveData. The request sends the
     * signed-in profile id from SavedData with its token, plus profileId, the user whose history
     * is wanted.
     */
    public MutableLiveData<Resource<List<User>>> getUserHistory(String profileId) {
        ApiClient apiClient = ServiceLocator.getInstance().getApiClient();
        MutableLiveData<Resource<List<User>>> liveData = new MutableLiveData<>();
        new CallHandler<List<User>>()
                .addOnSuccessListener(new LogoutStatusCallback(liveData, 4))
                .addOnLoadingListener(new FriendListListener(liveData, 3))
                .addOnErrorListener(new AuthCallback(liveData, 4))
                .callApi(((Api) apiClient.api).getUserHistory(SavedData.getProfileId(), apiClient.getToken(SavedData.getProfileId()), profileId));
        return liveData;
    }
}
