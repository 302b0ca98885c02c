/*
 * Makes a random invite code, registers it with the API as a QR-code invite for the saved profile,
 * and returns a LiveData that receives the code once the call succeeds. addInviter hands a scanned
 * id straight to the friend repository.
 */
package find.my.cellphone.presentation.ui.qrcode;

import app.util.ServiceLocator;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.friends.Resource;

import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.requests.NewInviteRequest;
import find.my.cellphone.data.preferences.SavedData;
import find.my.cellphone.presentation.ui._base.BaseViewModel;

import users.User;

import java.util.UUID;

import app.network.ApiClient;

public class QRCodeViewModel extends BaseViewModel {
    public QRCodeViewModel(Application application) {
        super(application);
    }

    /**
     * Each call builds a new LiveData and a new code. Success emits the local code and ignores the
     * response body, while an error emits the message with null data.
     */
    public MutableLiveData<Resource<String>> generateInviteCode() {
        ApiClient apiClient = ServiceLocator.getInstance().getApiClient();
        MutableLiveData<Resource<String>> liveData = new MutableLiveData<>();
        // short random code that identifies this invite
        String inviteCode = UUID.randomUUID().toString().substring(0, 8);
        // The first 8 characters of a UUID string are hex digits, so the code is 8 hex characters.
        new CallHandler<>()
                .addOnSuccessListener(response -> liveData.setValue(Resource.success(inviteCode)))
                .addOnErrorListener(message -> liveData.setValue(Resource.error(message, null)))
                .callApi(((Api) apiClient.api)
                        .inviteContact(NewInviteRequest.inviteByQRCode(SavedData.getProfileId(),
                                apiClient.getToken(SavedData.getProfileId()), inviteCode)));
        return liveData;
    }

    public MutableLiveData<Resource<User>> addInviter(String inviterId) {
        return ServiceLocator.getFriendRepository().loadInviter(inviterId);
    }
}
