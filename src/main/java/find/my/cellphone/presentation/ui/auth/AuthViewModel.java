package find.my.cellphone.presentation.ui.auth;

import app.util.ServiceLocator;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import common.AuthErrorCallback;
import common.AuthLoadingErrorCallback;
import common.AuthSuccessLoadingCallback;
import common.AuthSuccessRecoveryErrorCallback;
import common.EmailExistErrorCallback;
import common.EmailExistLoadingCallback;
import common.EmailExistSuccessCallback;
import common.PhoneExistErrorCallback;
import common.PhoneExistLoadingCallback;
import common.PhoneExistSuccessCallback;
import common.PhoneRecoveryLoadingCallback;
import common.PhoneRecoverySuccessCallback;
import common.RecoveryErrorCallback;
import common.RecoveryLoadingCallback;
import common.RecoverySuccessCallback;
import common.Resource;

import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.requests.AuthRegisterRequest;
import find.my.cellphone.data.api.requests.CheckIsEmailExistRequest;
import find.my.cellphone.data.api.requests.CheckIsPhoneExistRequest;
import find.my.cellphone.presentation.ui._base.BaseViewModel;

import network.ApiClient;

public class AuthViewModel extends BaseViewModel {

    public AuthViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Resource> updateFirebaseToken() {
        return ServiceLocator.getInstance().getFirebaseRepository().updateFirebaseToken();
    }

    @NonNull
    public MutableLiveData<Resource> authByEmail(@NonNull String email, @NonNull String password) {
        ApiClient apiClient = ServiceLocator.getInstance().getApiClient();
        MutableLiveData<Resource> liveData = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new AuthSuccessLoadingCallback(liveData, 1))
                .addOnLoadingListener(new AuthLoadingErrorCallback(liveData, 1))
                .addOnErrorListener(new AuthErrorCallback(liveData, 1))
                .callApi(((Api) apiClient.api).auth(AuthRegisterRequest.loginByEmail(email, password, apiClient.createSignature(email + password))));
        return liveData;
    }

    @NonNull
    public MutableLiveData<Resource> authByPhone(@NonNull String phoneNumber, @NonNull String password) {
        ApiClient apiClient = ServiceLocator.getInstance().getApiClient();
        MutableLiveData<Resource> liveData = new MutableLiveData<>();
        // Phone logins sign a fixed "noemail" placeholder in place of the email
        new CallHandler<>().addOnSuccessListener(new AuthSuccessRecoveryErrorCallback(liveData, 0))
                .addOnLoadingListener(new AuthSuccessLoadingCallback(liveData, 0))
                .addOnErrorListener(new AuthLoadingErrorCallback(liveData, 0))
                .callApi(((Api) apiClient.api).auth(AuthRegisterRequest.loginByPhone(phoneNumber, password, apiClient.createSignature("noemail" + password))));
        return liveData;
    }

    @NonNull
    public LiveData<Resource<Boolean>> checkIsEmailExist(@NonNull String email) {
        ApiClient apiClient = ServiceLocator.getInstance().getApiClient();
        MutableLiveData<Resource<Boolean>> liveData = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new EmailExistSuccessCallback(liveData, 0))
                .addOnLoadingListener(new EmailExistLoadingCallback(liveData, 0))
                .addOnErrorListener(new EmailExistErrorCallback(liveData, 0))
                .callApi(((Api) apiClient.api).checkIsEmailExist(CheckIsEmailExistRequest.check(email, apiClient.createSignature(email))));
        return liveData;
    }

    @NonNull
    public LiveData<Resource<Boolean>> checkIsPhoneExist(@NonNull String phoneNumber) {
        ApiClient apiClient = ServiceLocator.getInstance().getApiClient();
        MutableLiveData<Resource<Boolean>> liveData = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new PhoneExistSuccessCallback(liveData, 0))
                .addOnLoadingListener(new PhoneExistLoadingCallback(liveData, 0))
                .addOnErrorListener(new PhoneExistErrorCallback(liveData, 0))
                .callApi(((Api) apiClient.api).checkIsPhoneExist(CheckIsPhoneExistRequest.check(phoneNumber, apiClient.createSignature(phoneNumber))));
        return liveData;
    }

    @NonNull
    public MutableLiveData<Resource> recoveryPasswordByEmail(@NonNull String email) {
        ApiClient apiClient = ServiceLocator.getInstance().getApiClient();
        MutableLiveData<Resource> liveData = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new RecoverySuccessCallback(liveData, 0))
                .addOnLoadingListener(new RecoveryLoadingCallback(liveData, 0))
                .addOnErrorListener(new AuthSuccessRecoveryErrorCallback(liveData, 1))
                .callApi(((Api) apiClient.api).recoveryPassword(email, apiClient.createSignature(email), null));
        return liveData;
    }

    @NonNull
    public MutableLiveData<Resource> recoveryPasswordByPhoneNumber(@NonNull String phoneNumber) {
        ApiClient apiClient = ServiceLocator.getInstance().getApiClient();
        MutableLiveData<Resource> liveData = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new PhoneRecoverySuccessCallback(liveData, 1))
                .addOnLoadingListener(new PhoneRecoveryLoadingCallback(liveData, 1))
                .addOnErrorListener(new RecoveryErrorCallback(liveData, 0))
                .callApi(((Api) apiClient.api).recoveryPassword("noemail", apiClient.createSignature("noemail"), phoneNumber));
        return liveData;
    }
}
