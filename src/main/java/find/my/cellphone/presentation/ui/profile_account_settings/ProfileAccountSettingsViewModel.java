package find.my.cellphone.presentation.ui.profile_account_settings;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.friends.LoadingErrorForwarder;
import app.friends.AccountRemovalForwarder;
import app.friends.Resource;
import app.friends.ResultForwarder;
import app.network.ApiClient;
import app.util.ServiceLocator;

import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.requests.UpdateUserRequest;
import find.my.cellphone.data.preferences.SavedData;
import find.my.cellphone.presentation.ui._base.BaseViewModel;

import java.io.File;

import users.User;

public class ProfileAccountSettingsViewModel extends BaseViewModel {
    public ProfileAccountSettingsViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<Resource> updateUser(User user) {
        return ServiceLocator.getUserRepository().updateUser(user);
    }

    /**
     * Uploads the photo, then saves its URL as the user's photo.
     */
    public MutableLiveData<Resource> uploadPhoto(User user, File file) {
        return ServiceLocator.getUserRepository().uploadPhoto(user, file);
    }

    public MutableLiveData<Resource> updatePassword(User user, String password) {
        ApiClient apiClient = ServiceLocator.getApiClient();
        MutableLiveData<Resource> result = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new ResultForwarder(result, 1))
                .addOnErrorListener(new LoadingErrorForwarder(result, 3))
                .callApi(((Api) apiClient.api).updateUser(new UpdateUserRequest(user.id, apiClient.getSign(user.id), password)));
        return result;
    }

    /**
     * Deletes the account on the server; on success the saved profile is reset.
     */
    public MutableLiveData<Resource> removeAccount() {
        ApiClient apiClient = ServiceLocator.getApiClient();
        MutableLiveData<Resource> result = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new AccountRemovalForwarder(result, 4))
                .addOnLoadingListener(new AccountRemovalForwarder(result, 4))
                .addOnErrorListener(new AccountRemovalForwarder(result, 4))
                .callApi(((Api) apiClient.api).removeAccount(SavedData.getProfileId(), apiClient.getSign(SavedData.getProfileId())));
        return result;
    }
}
