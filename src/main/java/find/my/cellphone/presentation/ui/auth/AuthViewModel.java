/*
 * Builds the signed server requests behind the sign-in screen: login by email or phone, checks on
 * whether an email or phone account exists, and password recovery by either identifier. Each
 * request method takes the ApiClient from the ServiceLocator, creates a new MutableLiveData,
 * attaches loading, success and error callbacks that all write into that one LiveData, starts the
 * call through CallHandler, and returns the LiveData at once for the caller to observe. No fields
 * are kept between calls, so every invocation yields an independent result stream.
 */
package find.my.cellphone.presentation.ui.auth;

import app.util.ServiceLocator;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.friends.BaseResponseCallback;
import app.friends.IdCheckCallback;
import app.friends.Resource;
import app.friends.SignInCallback;

import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.requests.AuthRegisterRequest;
import find.my.cellphone.data.api.requests.CheckIsEmailExistRequest;
import find.my.cellphone.data.api.requests.CheckIsPhoneExistRequest;
import find.my.cellphone.presentation.ui._base.BaseViewModel;

import app.network.ApiClient;

public class AuthViewModel extends BaseViewModel {

    public AuthViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Delegates to the user repository and returns its LiveData unchanged; AuthFragment calls this
     * after a successful login without observing the result.
     */
    public MutableLiveData<Resource> updateFirebaseToken() {
        return ServiceLocator.getInstance().getUserRepository().updateFirebaseToken();
    }

    @NonNull
    public MutableLiveData<Resource> authByEmail(@NonNull String email, @NonNull String password) {
        ApiClient apiClient = ServiceLocator.getInstance().getApiClient();
        MutableLiveData<Resource> liveData = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new IdCheckCallback(liveData, 1))
                .addOnLoadingListener(new IdCheckCallback(liveData, 1))
                .addOnErrorListener(new IdCheckCallback(liveData, 1))
                .callApi(((Api) apiClient.api).auth(AuthRegisterRequest.loginByEmail(email, password, apiClient.createSignature(email + password))));
        return liveData;
    }

    @NonNull
    public MutableLiveData<Resource> authByPhone(@NonNull String phoneNumber, @NonNull String password) {
        ApiClient apiClient = ServiceLocator.getInstance().getApiClient();
        MutableLiveData<Resource> liveData = new MutableLiveData<>();
        // Phone logins sign a fixed "noemail" placeholder in place of the email
        new CallHandler<>().addOnSuccessListener(new SignInCallback(liveData, 0))
                .addOnLoadingListener(new IdCheckCallback(liveData, 0))
                .addOnErrorListener(new IdCheckCallback(liveData, 0))
                .callApi(((Api) apiClient.api).auth(AuthRegisterRequest.loginByPhone(phoneNumber, password, apiClient.createSignature("noemail" + password))));
        return liveData;
    }

    /**
     * The signature covers only the email; the Resource<Boolean> type lets AuthFragment read data
     * as a Boolean that chooses between the password step and the registration dialog.
     */
    @NonNull
    public LiveData<Resource<Boolean>> checkIsEmailExist(@NonNull String email) {
        ApiClient apiClient = ServiceLocator.getInstance().getApiClient();
        MutableLiveData<Resource<Boolean>> liveData = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new IdCheckCallback(liveData, 0))
                .addOnLoadingListener(new IdCheckCallback(liveData, 0))
                .addOnErrorListener(new IdCheckCallback(liveData, 0))
                .callApi(((Api) apiClient.api).checkIsEmailExist(CheckIsEmailExistRequest.check(email, apiClient.createSignature(email))));
        return liveData;
    }

    /**
     * Same as checkIsEmailExist, but signing and sending the full plus-prefixed number that
     * AuthFragment builds.
     */
    @NonNull
    public LiveData<Resource<Boolean>> checkIsPhoneExist(@NonNull String phoneNumber) {
        ApiClient apiClient = ServiceLocator.getInstance().getApiClient();
        MutableLiveData<Resource<Boolean>> liveData = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new IdCheckCallback(liveData, 0))
                .addOnLoadingListener(new IdCheckCallback(liveData, 0))
                .addOnErrorListener(new IdCheckCallback(liveData, 0))
                .callApi(((Api) apiClient.api).checkIsPhoneExist(CheckIsPhoneExistRequest.check(phoneNumber, apiClient.createSignature(phoneNumber))));
        return liveData;
    }

    /**
     * Passes the email and a signature over it, with null in the phone argument of the recovery
     * call.
     */
    @NonNull
    public MutableLiveData<Resource> recoveryPasswordByEmail(@NonNull String email) {
        ApiClient apiClient = ServiceLocator.getInstance().getApiClient();
        MutableLiveData<Resource> liveData = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new BaseResponseCallback(liveData, 0))
                .addOnLoadingListener(new BaseResponseCallback(liveData, 0))
                .addOnErrorListener(new SignInCallback(liveData, 1))
                .callApi(((Api) apiClient.api).recoveryPassword(email, apiClient.createSignature(email), null));
        return liveData;
    }

    /**
     * Uses the same recovery endpoint with the fixed noemail string in the email position, signs
     * that string rather than the number, and puts the number in the third argument.
     */
    @NonNull
    public MutableLiveData<Resource> recoveryPasswordByPhoneNumber(@NonNull String phoneNumber) {
        ApiClient apiClient = ServiceLocator.getInstance().getApiClient();
        MutableLiveData<Resource> liveData = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new BaseResponseCallback(liveData, 1))
                .addOnLoadingListener(new BaseResponseCallback(liveData, 1))
                .addOnErrorListener(new BaseResponseCallback(liveData, 0))
                .callApi(((Api) apiClient.api).recoveryPassword("noemail", apiClient.createSignature("noemail"), phoneNumber));
        return liveData;
    }
}
