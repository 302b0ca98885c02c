/*
 * Backs the user search screen. The two search methods call the API with the saved profile id and
 * that profile's token, then map the returned user info list to users. The remaining methods
 * forward to the friend and user repositories or compare an id with the saved profile id. Apart
 * from isItCurrentUser, each method returns a LiveData that its caller observes.
 */
package find.my.cellphone.presentation.ui.search_user;

import app.util.ServiceLocator;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.friends.Resource;
import app.mapper.FriendMapper;

import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.models.UserInfo;
import find.my.cellphone.data.api.requests.SearchUserRequest;
import find.my.cellphone.data.preferences.SavedData;
import find.my.cellphone.presentation.ui._base.BaseViewModel;

import users.User;

import java.util.List;

import app.network.ApiClient;

public class SearchUserViewModel extends BaseViewModel {
    public SearchUserViewModel(Application application) {
        super(application);
    }

    /**
     * True only when userId equals the saved profile id; a null userId gives false.
     */
    public boolean isItCurrentUser(String userId) {
        return SavedData.getProfileId().equals(userId);
    }

    /**
     * The same value is passed as both repository arguments; the email invite and both location
     * methods below do the same.
     */
    public MutableLiveData<Resource<String>> inviteUserByPhoneNumber(String phoneNumber) {
        return ServiceLocator.getFriendRepository().inviteByPhone(phoneNumber, phoneNumber);
    }

    public MutableLiveData<Resource<String>> inviteUserByEmail(String email) {
        return ServiceLocator.getFriendRepository().inviteByEmail(email, email);
    }

    /**
     * Each call builds a new LiveData and sends one request. Success emits the mapped user list,
     * and failure emits the message with null data, which the fragment turns into its dialog or an
     * error alert.
     */
    public MutableLiveData<Resource<List<User>>> searchUserByPhoneNumber(String phoneNumber) {
        ApiClient apiClient = ServiceLocator.getInstance().getApiClient();
        MutableLiveData<Resource<List<User>>> liveData = new MutableLiveData<>();
        new CallHandler<List<UserInfo>>()
                .addOnSuccessListener(users -> liveData.setValue(Resource.success(FriendMapper.fromList(users))))
                .addOnErrorListener(message -> liveData.setValue(Resource.error(message, null)))
                .callApi(((Api) apiClient.api)
                        .searchUser(SearchUserRequest.searchByPhoneNumber(SavedData.getProfileId(),
                                apiClient.getToken(SavedData.getProfileId()), phoneNumber)));
        return liveData;
    }

    /**
     * Same as the phone search, except that the request is built by searchByEmail.
     */
    public MutableLiveData<Resource<List<User>>> searchUserByEmail(String email) {
        ApiClient apiClient = ServiceLocator.getInstance().getApiClient();
        MutableLiveData<Resource<List<User>>> liveData = new MutableLiveData<>();
        new CallHandler<List<UserInfo>>()
                .addOnSuccessListener(users -> liveData.setValue(Resource.success(FriendMapper.fromList(users))))
                .addOnErrorListener(message -> liveData.setValue(Resource.error(message, null)))
                .callApi(((Api) apiClient.api)
                        .searchUser(SearchUserRequest.searchByEmail(SavedData.getProfileId(),
                                apiClient.getToken(SavedData.getProfileId()), email)));
        return liveData;
    }

    public MutableLiveData<Resource<User>> getCurrentUser() {
        return ServiceLocator.getUserRepository().getUser();
    }

    public MutableLiveData<Resource<String>> getLocationByPhoneNumber(String phoneNumber) {
        return ServiceLocator.getUserRepository().getLocationByPhone(phoneNumber, phoneNumber);
    }

    public MutableLiveData<Resource<String>> getLocationByEmail(String email) {
        return ServiceLocator.getUserRepository().getLocationByEmail(email, email);
    }

    /**
     * Returns the friend repository's raw Resource LiveData unchanged.
     */
    public MutableLiveData<Resource> addFriend(User friend) {
        return ServiceLocator.getFriendRepository().addFriend(friend);
    }
}
