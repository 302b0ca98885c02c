/*
 * Sends a newly generated verification code to a phone number or an email through the API client
 * and reports the outcome as LiveData. Both methods draw a five-digit code and put it in the
 * request together with a user key that the client derives from the identifier. On success they
 * publish that same code so the caller can compare it with what the user types. Each call creates
 * its own LiveData, which receives one value from either the success or the error listener.
 */
package find.my.cellphone.presentation.ui.sign_up_verification;

import app.util.ServiceLocator;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.friends.Resource;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.requests.SendCodeByEmailRequest;
import find.my.cellphone.data.api.requests.SendCodeByPhoneNumberRequest;
import find.my.cellphone.presentation.ui._base.BaseViewModel;

import java.security.SecureRandom;

import app.network.ApiClient;

public class SignUpVerificationViewModel extends BaseViewModel {
    public SignUpVerificationViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<Resource<String>> sendCodeByPhoneNumber(String phoneNumber, String recaptchaToken) {
        ApiClient apiClient = ServiceLocator.getInstance().getApiClient();
        MutableLiveData<Resource<String>> mutableLiveData = new MutableLiveData<>();

        // nextInt(90000) gives 0 to 89999, so adding 10000 yields 10000 to 99999, always five
        // digits; e.g. 0 becomes "10000" and 89999 becomes "99999".
        String code = String.valueOf(new SecureRandom().nextInt(90000) + 10000);

        new CallHandler<>()
                .addOnSuccessListener((result) -> {
                    // The response body is not used; the locally generated code is what the screen
                    // checks against.
                    mutableLiveData.setValue(Resource.success(code));
                })
                .addOnErrorListener((result) -> {
                    // Errors carry the fixed sendCodeError message and no data, so the caller
                    // keeps its previous code.
                    mutableLiveData.setValue(Resource.error(ResourceErrorMessage.sendCodeError, null));
                })
                .callApi(apiClient.getApi().sendCodeByPhoneNumber(new SendCodeByPhoneNumberRequest(
                        apiClient.getUserKey(phoneNumber),
                        phoneNumber,
                        code,
                        recaptchaToken
                )));

        // Returned before the call completes; observers get the value once one of the listeners
        // fires.
        return mutableLiveData;
    }

    public MutableLiveData<Resource<String>> sendCodeByEmail(String email) {
        ApiClient apiClient = ServiceLocator.getInstance().getApiClient();
        MutableLiveData<Resource<String>> mutableLiveData = new MutableLiveData<>();

        // Same five-digit range as the phone path.
        String code = String.valueOf(new SecureRandom().nextInt(90000) + 10000);

        new CallHandler<>()
                .addOnSuccessListener((result) -> {
                    mutableLiveData.setValue(Resource.success(code));
                })
                .addOnErrorListener((result) -> {
                    mutableLiveData.setValue(Resource.error(ResourceErrorMessage.sendCodeError, null));
                })
                .callApi(apiClient.getApi().sendCodeByEmail(new SendCodeByEmailRequest(
                        apiClient.getUserKey(email),
                        email,
                        code)));

        return mutableLiveData;
    }
}
