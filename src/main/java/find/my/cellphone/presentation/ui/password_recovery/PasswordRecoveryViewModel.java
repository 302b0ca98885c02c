/*
 * Wraps each password-recovery API request, by email or by phone, in a new MutableLiveData that
 * the fragment observes. Every method takes the shared ApiClient from ServiceLocator, builds the
 * request on its Api interface and passes it to a fresh CallHandler. That handler's loading,
 * success and error listeners post Resource values into the LiveData. Because each request gets
 * its own LiveData, the view model keeps no state between calls, and observers registered for an
 * earlier request stay attached to that request's LiveData only.
 */
package find.my.cellphone.presentation.ui.password_recovery;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.friends.Resource;

import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.presentation.ui._base.BaseViewModel;

import app.util.ServiceLocator;

import app.network.ApiClient;

public class PasswordRecoveryViewModel extends BaseViewModel {

  public PasswordRecoveryViewModel(@NonNull Application application) {
    super(application);
  }

  /**
   * The LiveData is returned before the request completes. postValue hands each Resource to the
   * main thread, so listeners firing on another thread still reach the fragment's observer.
   */
  public MutableLiveData<Resource> startPasswordRecoveryByEmail(String email) {
    ApiClient apiClient = ServiceLocator.getInstance().getApiClient();
    MutableLiveData<Resource> liveData = new MutableLiveData<>();
    new CallHandler<>()
        .addOnSuccessListener(response -> liveData.postValue(Resource.success(response)))
        .addOnLoadingListener(() -> liveData.postValue(Resource.loading()))
        .addOnErrorListener(error -> liveData.postValue(Resource.error(error)))
        .callApi(((Api) apiClient.api).startPasswordRecoveryByEmail(email));
    return liveData;
  }

  /**
   * The code is passed through exactly as typed into the fragment's slot view.
   */
  public MutableLiveData<Resource> checkPasswordRecoveryCodeByEmail(String email, String code) {
    ApiClient apiClient = ServiceLocator.getInstance().getApiClient();
    MutableLiveData<Resource> liveData = new MutableLiveData<>();
    new CallHandler<>()
        .addOnSuccessListener(response -> liveData.postValue(Resource.success(response)))
        .addOnLoadingListener(() -> liveData.postValue(Resource.loading()))
        .addOnErrorListener(error -> liveData.postValue(Resource.error(error)))
        .callApi(((Api) apiClient.api).checkPasswordRecoveryCodeByEmail(email, code));
    return liveData;
  }

  /**
   * The code here is the one the server accepted during the check step, sent together with the new
   * password.
   */
  public MutableLiveData<Resource> finishPasswordRecoveryByEmail(String email, String code, String newPassword) {
    ApiClient apiClient = ServiceLocator.getInstance().getApiClient();
    MutableLiveData<Resource> liveData = new MutableLiveData<>();
    new CallHandler<>()
        .addOnSuccessListener(response -> liveData.postValue(Resource.success(response)))
        .addOnLoadingListener(() -> liveData.postValue(Resource.loading()))
        .addOnErrorListener(error -> liveData.postValue(Resource.error(error)))
        .callApi(((Api) apiClient.api).finishPasswordRecoveryByEmail(email, code, newPassword));
    return liveData;
  }

  /**
   * Takes the verification token obtained by the fragment, and the phone number in its digits-only
   * numeric form.
   */
  public MutableLiveData<Resource> startPasswordRecoveryByPhone(Long phone, String recaptchaToken) {
    ApiClient apiClient = ServiceLocator.getInstance().getApiClient();
    MutableLiveData<Resource> liveData = new MutableLiveData<>();
    new CallHandler<>()
        .addOnSuccessListener(response -> liveData.postValue(Resource.success(response)))
        .addOnLoadingListener(() -> liveData.postValue(Resource.loading()))
        .addOnErrorListener(error -> liveData.postValue(Resource.error(error)))
        .callApi(((Api) apiClient.api).startPasswordRecoveryByPhone(phone, recaptchaToken));
    return liveData;
  }

  /**
   * Same numeric phone form as the start request, paired with the code from the slot view.
   */
  public MutableLiveData<Resource> checkPasswordRecoveryCodeByPhone(Long phone, String code) {
    ApiClient apiClient = ServiceLocator.getInstance().getApiClient();
    MutableLiveData<Resource> liveData = new MutableLiveData<>();
    new CallHandler<>()
        .addOnSuccessListener(response -> liveData.postValue(Resource.success(response)))
        .addOnLoadingListener(() -> liveData.postValue(Resource.loading()))
        .addOnErrorListener(error -> liveData.postValue(Resource.error(error)))
        .callApi(((Api) apiClient.api).checkPasswordRecoveryCodeByPhone(phone, code));
    return liveData;
  }

  /**
   * Final phone request, sent with the previously accepted code and the new password that passed
   * the fragment's equality check.
   */
  public MutableLiveData<Resource> finishPasswordRecoveryByPhone(Long phone, String code, String newPassword) {
    ApiClient apiClient = ServiceLocator.getInstance().getApiClient();
    MutableLiveData<Resource> liveData = new MutableLiveData<>();
    new CallHandler<>()
        .addOnSuccessListener(response -> liveData.postValue(Resource.success(response)))
        .addOnLoadingListener(() -> liveData.postValue(Resource.loading()))
        .addOnErrorListener(error -> liveData.postValue(Resource.error(error)))
        .callApi(((Api) apiClient.api).finishPasswordRecoveryByPhone(phone, code, newPassword));
    return liveData;
  }
}
