/*
 * Issues the two network calls behind the conversation list: loading all conversations for the
 * saved profile and removing one by id. Each call creates its own LiveData, attaches callback
 * objects to a CallHandler and then starts the request. Results therefore reach only whoever
 * observes that returned instance.
 */
package find.my.cellphone.presentation.ui.notifications;

import app.util.ServiceLocator;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.friends.DialogsCallback;
import app.friends.LoadingErrorCallback;
import app.friends.PlaceListCallback;
import app.friends.ProfileCallback;
import app.friends.ProfileNameCallback;
import app.friends.Resource;

import chat.ChatDialog;

import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.preferences.SavedData;
import find.my.cellphone.presentation.ui._base.BaseViewModel;

import java.util.List;

import app.network.ApiClient;

public class NotificationsViewModel extends BaseViewModel {

    public NotificationsViewModel(Application app) {
        super(app);
    }

    public MutableLiveData<Resource<List<ChatDialog>>> getDialogs(){
        ServiceLocator.getInstance();
        ApiClient apiClient = ServiceLocator.getApiClient();
        MutableLiveData<Resource<List<ChatDialog>>> liveData = new MutableLiveData<>();
        // Besides the success and error listeners, a loading listener is attached here;
        // removeDialog has none.
        new CallHandler<>().addOnSuccessListener(new DialogsCallback(liveData, 4)).addOnLoadingListener(new PlaceListCallback(liveData, 4))
                .addOnErrorListener(new LoadingErrorCallback(liveData, 5))
                .callApi(((Api) apiClient.api).getDialogs(SavedData.getProfileId(), apiClient.getToken(SavedData.getProfileId())));
        return liveData;
    }

    /**
     * Sends the dialog id with the saved profile id and that profile's token. The returned
     * LiveData is typed with a raw Resource.
     */
    public MutableLiveData<Resource> removeDialog(String dialogId){
        ServiceLocator.getInstance();
        ApiClient apiClient = ServiceLocator.getApiClient();
        MutableLiveData<Resource> liveData = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new ProfileCallback(liveData, 3)).addOnErrorListener(new ProfileNameCallback(liveData, 4))
                .callApi(((Api) apiClient.api).removeDialog(SavedData.getProfileId(), dialogId, apiClient.getToken(SavedData.getProfileId())));
        return liveData;
    }
}
