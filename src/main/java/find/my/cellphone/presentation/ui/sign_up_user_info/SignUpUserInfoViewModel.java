/*
 * Gives the sign-up screen LiveData-returning wrappers around the registration API and the
 * repositories found through ServiceLocator. Both registration methods build an
 * AuthRegisterRequest and sign a credential string with ApiClient.sign. They send it through a
 * CallHandler, feed success to SignInCallback and post errors as Resource.error on the same
 * LiveData the fragment observes. The inviter, current-user and photo-upload methods hand back the
 * repository's LiveData unchanged.
 */
package find.my.cellphone.presentation.ui.sign_up_user_info;

import app.util.ServiceLocator;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.friends.Resource;
import app.friends.SignInCallback;

import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.requests.AuthRegisterRequest;
import find.my.cellphone.presentation.ui._base.BaseViewModel;

import users.User;

import java.io.File;

import app.network.ApiClient;

public class SignUpUserInfoViewModel extends BaseViewModel {

    public SignUpUserInfoViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<Resource> registerByPhoneNumber(String name, String phoneNumber, String password) {
        ApiClient apiClient = ServiceLocator.getInstance().getApiClient();
        MutableLiveData<Resource> liveData = new MutableLiveData<>();
        // postValue can be called from any thread, so the error can be delivered from whichever
        // thread runs the callback. The phone request has no email, so it signs "noemail" plus the
        // password, while the email variant signs email plus password.
        new CallHandler<>()
                .addOnSuccessListener(new SignInCallback(liveData, 0))
                .addOnErrorListener(error -> liveData.postValue(Resource.error(error)))
                .callApi(((Api) apiClient.api).register(AuthRegisterRequest.registerByPhone(name, phoneNumber, password, apiClient.sign("noemail" + password))));
        return liveData;
    }

    public MutableLiveData<Resource> registerByEmail(String name, String email, String password) {
        ApiClient apiClient = ServiceLocator.getInstance().getApiClient();
        MutableLiveData<Resource> liveData = new MutableLiveData<>();
        new CallHandler<>()
                .addOnSuccessListener(new SignInCallback(liveData, 0))
                .addOnErrorListener(error -> liveData.postValue(Resource.error(error)))
                .callApi(((Api) apiClient.api).register(AuthRegisterRequest.registerByEmail(name, email, password, apiClient.sign(email + password))));
        return liveData;
    }

    public MutableLiveData<Resource<User>> addInviter(String inviterCode) {
        // Passes the code taken from the link or clipboard straight to the friend repository; the
        // fragment observes the result only to know when to navigate on.
        return ServiceLocator.getInstance().getFriendRepository().loadInviter(inviterCode);
    }

    public MutableLiveData<Resource<User>> getCurrentUser() {
        return ServiceLocator.getInstance().getUserRepository().getUser();
    }

    public MutableLiveData<Resource> uploadFile(User user, File file) {
        // The fragment may pass a null file; this method forwards its arguments to the repository
        // without checking them.
        return ServiceLocator.getInstance().getUserRepository().uploadPhoto(user, file);
    }
}
