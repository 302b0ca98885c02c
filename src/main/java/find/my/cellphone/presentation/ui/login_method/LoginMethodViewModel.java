package find.my.cellphone.presentation.ui.login_method;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import config.AppInfo;

import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.requests.AuthWithAppleRequest;
import find.my.cellphone.data.api.requests.AuthWithGoogleRequest;
import find.my.cellphone.data.preferences.SavedData;
import find.my.cellphone.presentation.ui._base.BaseViewModel;

import friends.AuthErrorStateListener;
import friends.AuthLoadingStateListener;
import friends.AuthSuccessStateListener;
import friends.ErrorStateListener;
import friends.LoadingStateListener;
import friends.Resource;
import friends.SuccessStateListener;

import network.ApiClient;

import app.util.ServiceLocator;

/**
 * Each call returns a new LiveData, so a caller observes only its own request.
 */
public class LoginMethodViewModel extends BaseViewModel {

    public LoginMethodViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<Resource> authWithApple(
            String name,
            String email,
            String token
    ) {
        ApiClient apiClient = ServiceLocator.getInstance().getApiClient();
        MutableLiveData<Resource> liveData = new MutableLiveData<>();
        // The name is saved before the request is sent, so it stays saved even when the call
        // fails.
        SavedData.setProfileName(name);
        // Apple uses the plain state listeners, while authWithGoogle uses the Auth variants.
        CallHandler handler = new CallHandler<>()
                .addOnSuccessListener(new SuccessStateListener(liveData, 0))
                .addOnLoadingListener(new LoadingStateListener(liveData, 0))
                .addOnErrorListener(new ErrorStateListener(liveData, 0));
        Api api = (Api) apiClient.api;
        AppInfo appInfo = AppInfo.INSTANCE;
        // The signature is computed from the same token sent in the request, so both must come
        // from one value.
        handler.callApi(api.authWithApple(AuthWithAppleRequest.auth(name, email, token, appInfo.deviceId,
                "Twin2.4.8", appInfo.deviceName, ApiClient.signature(token))));
        return liveData;
    }

    public MutableLiveData<Resource> authWithGoogle(
            String name,
            String token
    ) {
        ApiClient apiClient = ServiceLocator.getInstance().getApiClient();
        MutableLiveData<Resource> liveData = new MutableLiveData<>();
        SavedData.setProfileName(name);
        CallHandler handler = new CallHandler<>()
                .addOnSuccessListener(new AuthSuccessStateListener(liveData, 0))
                .addOnLoadingListener(new AuthLoadingStateListener(liveData, 0))
                .addOnErrorListener(new AuthErrorStateListener(liveData, 0));
        Api api = (Api) apiClient.api;
        AppInfo appInfo = AppInfo.INSTANCE;
        // Same request shape as the Apple call, but without the email.
        handler.callApi(api.authWithGoogle(AuthWithGoogleRequest.auth(name, token, appInfo.deviceId,
                "Twin2.4.8", appInfo.deviceName, ApiClient.signature(token))));
        return liveData;
    }
}
