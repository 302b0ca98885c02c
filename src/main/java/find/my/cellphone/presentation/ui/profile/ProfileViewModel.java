package find.my.cellphone.presentation.ui.profile;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.friends.FriendsDeviceLocationOrLogoutCallback;
import app.friends.Resource;
import app.network.ApiClient;
import app.util.ServiceLocator;

import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.preferences.SavedData;
import find.my.cellphone.presentation.ui._base.BaseViewModel;

import users.User;

public class ProfileViewModel extends BaseViewModel {
    public ProfileViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<Resource<User>> getUser() {
        return ServiceLocator.getUserRepository().getUser();
    }

    /**
     * Logs this device out on the server; on success the saved profile is reset.
     */
    public MutableLiveData<Resource> logout() {
        ApiClient apiClient = ServiceLocator.getApiClient();
        MutableLiveData<Resource> result = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new FriendsDeviceLocationOrLogoutCallback(result, 4))
                .addOnLoadingListener(new FriendsDeviceLocationOrLogoutCallback(result, 4))
                .addOnErrorListener(new FriendsDeviceLocationOrLogoutCallback(result, 4))
                .callApi(((Api) apiClient.api).exit(SavedData.getProfileId(), apiClient.getSign(SavedData.getProfileId()), SavedData.getDeviceId()));
        return result;
    }
}
