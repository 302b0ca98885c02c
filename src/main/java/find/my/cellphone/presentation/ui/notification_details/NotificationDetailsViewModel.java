/*
 * Supplies the message history screen with two data streams: the contact, loaded through the
 * friend repository, and the message list, fetched from the API.
 */
package find.my.cellphone.presentation.ui.notification_details;

import app.util.ServiceLocator;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.friends.Resource;
import app.friends.SignCallback;
import app.friends.TokenTask;

import chat.Message;

import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.preferences.SavedData;
import find.my.cellphone.presentation.ui._base.BaseViewModel;

import users.User;

import java.util.List;

import app.network.ApiClient;

public class NotificationDetailsViewModel extends BaseViewModel {

    public NotificationDetailsViewModel(Application app) {
        super(app);
    }

    /**
     * Each call builds a new LiveData and starts a new request with the saved profile id, the
     * contact id, "0" and a token for that profile. The success and error listeners post into the
     * returned LiveData, so callers must observe this instance.
     */
    public MutableLiveData<Resource<List<Message>>> getDialogDetails(String userId){
        ServiceLocator.getInstance();
        ApiClient apiClient = ServiceLocator.getApiClient();
        MutableLiveData<Resource<List<Message>>> liveData = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new TokenTask(liveData, 5)).addOnErrorListener(new SignCallback(liveData, 4))
                .callApi(((Api) apiClient.api).getDialogDetails(SavedData.getProfileId(), userId, "0", apiClient.getToken(SavedData.getProfileId())));
        return liveData;
    }
    public MutableLiveData<Resource<User>> getUser(String userId){
        ServiceLocator.getInstance();
        return ServiceLocator.getFriendRepository().loadUser(userId);
    }
}
