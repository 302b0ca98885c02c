/*
 * Sends Apple and Google sign-in requests through the ApiClient taken from ServiceLocator. Each
 * call returns a new LiveData that a LoginResultForwarder fills on success, loading and error.
 * Before the request is sent, each method saves the given name as the profile name. The request
 * carries the device id, a fixed app string, the device language and a signature computed from the
 * token.
 */
package find.my.cellphone.presentation.ui.login_method;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import device.AppInfo;

import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.requests.AuthWithAppleRequest;
import find.my.cellphone.data.api.requests.AuthWithGoogleRequest;
import find.my.cellphone.data.preferences.SavedData;
import find.my.cellphone.presentation.ui._base.BaseViewModel;

import app.friends.LoginResultForwarder;
import app.friends.Resource;

import app.network.ApiClient;

import app.util.ServiceLocator;

public class LoginMethodViewModel extends BaseViewModel {

    public LoginMethodViewModel(Application application) {
        super(application);
    }

    /**
     * The fragment passes the apple.com provider uid as token.
     */
    public MutableLiveData<Resource> authWithApple(
            String name,
            String email,
            String token
    ) {
        ApiClient apiClient = ServiceLocator.getInstance().getApiClient();
        // A new LiveData is created on each call, so observers of an earlier attempt never receive
        // a later attempt's results.
        MutableLiveData<Resource> liveData = new MutableLiveData<>();
        // The name is stored before the request is sent, so it stays saved even if the call fails.
        SavedData.setProfileName(name);
        // Apple and Google report through the same listener.
        CallHandler handler = new CallHandler<>()
                .addOnSuccessListener(new LoginResultForwarder(liveData, 0))
                .addOnLoadingListener(new LoginResultForwarder(liveData, 0))
                .addOnErrorListener(new LoginResultForwarder(liveData, 0));
        // apiClient.api is cast to this app's Api interface to reach the auth endpoints.
        Api api = (Api) apiClient.api;
        AppInfo appInfo = AppInfo.INSTANCE;
        // The signature is computed from the same token string that goes into the request.
        handler.callApi(api.authWithApple(AuthWithAppleRequest.auth(name, email, token, SavedData.getDeviceId(),
                "Twin2.4.8", appInfo.deviceLanguage, ApiClient.signature(token))));
        return liveData;
    }

    /**
     * The fragment passes the Google id token as token.
     */
    public MutableLiveData<Resource> authWithGoogle(
            String name,
            String token
    ) {
        ApiClient apiClient = ServiceLocator.getInstance().getApiClient();
        MutableLiveData<Resource> liveData = new MutableLiveData<>();
        // As on the Apple path, the profile name is saved before the call.
        SavedData.setProfileName(name);
        CallHandler handler = new CallHandler<>()
                .addOnSuccessListener(new LoginResultForwarder(liveData, 0))
                .addOnLoadingListener(new LoginResultForwarder(liveData, 0))
                .addOnErrorListener(new LoginResultForwarder(liveData, 0));
        Api api = (Api) apiClient.api;
        AppInfo appInfo = AppInfo.INSTANCE;
        handler.callApi(api.authWithGoogle(AuthWithGoogleRequest.auth(name, token, SavedData.getDeviceId(),
                "Twin2.4.8", appInfo.deviceLanguage, ApiClient.signature(token))));
        return liveData;
    }
}
