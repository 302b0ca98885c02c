/*
 * Makes the two network calls behind the nearby-users screen, each signed with the saved profile
 * id. Each call returns a fresh MutableLiveData, and the listeners attached to that call's
 * CallHandler fill it in. getUsersNearby registers success, loading and error listeners, while
 * addFriend registers only success and error listeners.
 */
package find.my.cellphone.presentation.ui.users_nearby;

import app.util.ServiceLocator;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.friends.FriendAddCallback;
import app.friends.LoadingErrorForwarder;
import app.friends.LoginResultForwarder;
import app.friends.NearbyUsersForwarder;
import app.friends.ProfileSignCallback;
import app.friends.Resource;

import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.requests.AddRemoveFriendRequest;
import find.my.cellphone.data.preferences.SavedData;
import find.my.cellphone.presentation.ui._base.BaseViewModel;

import id.NearbyUser;

import java.util.List;

import app.network.ApiClient;

public class UsersNearbyViewModel extends BaseViewModel {
    public UsersNearbyViewModel ( Application application ) {
        super(application);
    }


    /** === Getters ===================================================================================================== **/


    public MutableLiveData<Resource> addFriend( NearbyUser friend ) {
        ApiClient apiClient = ServiceLocator.getInstance().getApiClient();

        MutableLiveData<Resource> liveData = new MutableLiveData<>();
        // The request carries the profile id, a signature computed over that same id, and the
        // friend's id as a string; its fourth argument is left null.
        new CallHandler<>()
                .addOnSuccessListener(new FriendAddCallback(liveData, 5))
                .addOnErrorListener(new ProfileSignCallback(liveData, 5))
                .callApi((( Api ) apiClient.api)
                        .addFriend(
                                new AddRemoveFriendRequest(
                                        SavedData.getProfileId(),
                                        apiClient.sign(SavedData.getProfileId()),
                                        friend.id.toString(),
                                        null)
                        ));
        // Callers observe this object, and its values come only from the listeners attached above.
        return liveData;
    }


    public MutableLiveData<Resource<List<NearbyUser>>> getUsersNearby() {
        ApiClient apiClient = ServiceLocator.getInstance().getApiClient();

        MutableLiveData<Resource<List<NearbyUser>>> liveData = new MutableLiveData<>();
        // Unlike addFriend, this call also attaches a loading listener, and the constant given to
        // it differs from the one given to the success and error listeners.
        new CallHandler<List<NearbyUser>>()
                .addOnSuccessListener(new NearbyUsersForwarder(liveData, 4))
                .addOnLoadingListener(new LoginResultForwarder(liveData, 3))
                .addOnErrorListener(new LoadingErrorForwarder(liveData, 4))
                .callApi((( Api ) apiClient.api)
                        .usersNearby(
                                SavedData.getProfileId(),
                                apiClient.sign(SavedData.getProfileId())
                        ));
        return liveData;
    }
}
