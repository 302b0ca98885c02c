/*
 * Backs the launch screen with SavedData lookups and server calls made through repositories
 * obtained from ServiceLocator. The small accessors read or write the stored profile id, device
 * id, sign flag and last position. createDevice, isLoggedOut and transferUser each build a fresh
 * MutableLiveData, attach listeners to a CallHandler that write into it, and return it for the
 * fragment to observe. Requests are signed from stored ids: the profile id goes through the
 * client's generateSign, and the device id through a hash.
 */
package find.my.cellphone.presentation.ui.launch;

import app.util.ServiceLocator;

import utils.StringUtils;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.friends.ProfileNameCallback;
import app.friends.UserInfoCallback;
import app.friends.LogoutStatusCallback;
import app.friends.AuthCallback;
import app.friends.Resource;
import app.friends.DeviceIdCallback;
import app.friends.SignCallback;
import app.friends.BindCallback;
import app.friends.ResultForwarder;
import app.friends.FriendListListener;

import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.requests.CreateDeviceRequest;
import find.my.cellphone.data.api.requests.IsLoggedOutRequest;
import find.my.cellphone.data.preferences.SavedData;
import find.my.cellphone.presentation.ui._base.BaseViewModel;

import users.User;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import device.AppInfo;

import app.network.ApiClient;

public class LaunchViewModel extends BaseViewModel {

    public LaunchViewModel(@NonNull Application application) {
        super(application);
    }

    //region public methods

    public String getCurrentUserId() {
        return SavedData.getProfileId();
    }

    public boolean isAuthorized() {
        // Authorized means a non-empty stored profile id, so both null and "" count as not
        // authorized.
        return SavedData.getProfileId() != null && !SavedData.getProfileId().isEmpty();
    }

    public boolean isLastPositionExist() {
        // Only the presence of a stored position is checked, not its values.
        return SavedData.getLastPosition() != null;
    }

    public boolean isSignExist() {
        return SavedData.isSignExist();
    }

    public void saveName(String userName) {
        SavedData.setProfileName(userName);
    }

    public void saveLastPosition(double latitude, double longitude) {
        SavedData.setLastPosition(latitude, longitude);
    }

    public MutableLiveData<Resource<User>> getCurrentUser() {
        return ServiceLocator.getInstance().getUserRepository().getUser();
    }

    public MutableLiveData<Resource> updateFirebaseToken() {
        return ServiceLocator.getInstance().getUserRepository().updateFirebaseToken();
    }

    public void bindDevice() {
        ServiceLocator.getInstance().getDeviceRepository().bindDevice();
    }

    public MutableLiveData<Resource<User>> addInviter(String inviterId) {
        return ServiceLocator.getInstance().getFriendRepository().loadInviter(inviterId);
    }

    // Registers a newly generated device id with the server on first launch
    public MutableLiveData<Resource> createDevice() {
        ApiClient client = ServiceLocator.getInstance().getDeviceRepository();
        MutableLiveData<Resource> result = new MutableLiveData<>();
        // A stored device id makes the LiveData hold a success resource at once, without any
        // request. Because the new id is saved before the request is sent, a later launch takes
        // this branch even if that request did not succeed.
        if (SavedData.getDeviceId() != null) {
            result.setValue(Resource.success(null));
        } else {
            // A random UUID string is the new device id.
            String deviceId = UUID.randomUUID().toString();
            SavedData.setDeviceId(deviceId);
            // Every listener writes into the same LiveData the fragment observes. The device id is
            // handed to the success listener.
            CallHandler handler = new CallHandler<>().addOnSuccessListener(new DeviceIdCallback(result, deviceId))
                    .addOnLoadingListener(new ProfileNameCallback(result, 2)).addOnErrorListener(new UserInfoCallback(result, 2));
            Api api = (Api) client.api;
            Log.d("generateDeviceSign", "part = " + deviceId);
            byte[] salt = "YOUR_DEVICE_SIGN_SALT".getBytes(StandardCharsets.UTF_8);
            // The sign is the StringUtils.hash of the device id followed by the salt text.
            // Encoding to UTF-8 bytes and decoding again gives back the same text.
            String sign = StringUtils.hash(deviceId + new String(salt, StandardCharsets.UTF_8));
            AppInfo info = AppInfo.INSTANCE;
            // deviceModel fills two consecutive request fields. The battery level is read at the
            // moment of the call.
            handler.callApi(api.createDevice(new CreateDeviceRequest(deviceId, sign, info.deviceModel, info.deviceModel, "Twin2.4.8",
                    info.systemVersion, StringUtils.getBatteryLevel(), info.deviceLanguage)));
        }
        return result;
    }

    public MutableLiveData<Resource<Boolean>> isLoggedOut() {
        ApiClient client = ServiceLocator.getInstance().getDeviceRepository();
        MutableLiveData<Resource<Boolean>> result = new MutableLiveData<>();
        // A stored profile id is needed because both the id and its sign come from it. The
        // fragment calls this only after isAuthorized returns true.
        new CallHandler<>().addOnSuccessListener(new LogoutStatusCallback(result, 2)).addOnLoadingListener(new FriendListListener(result, 1))
                .addOnErrorListener(new AuthCallback(result, 2))
                .callApi(((Api) client.api)
                .isLoggedOut(new IsLoggedOutRequest(SavedData.getProfileId(), client.generateSign(SavedData.getProfileId()),
                SavedData.getDeviceId())));
        return result;
    }

    public MutableLiveData<Resource> transferUser() {
        // This uses the general API client rather than the device repository, and signs the stored
        // profile id the same way isLoggedOut does.
        ApiClient client = ServiceLocator.getInstance().getApiClient();
        MutableLiveData<Resource> result = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new SignCallback(result, 0)).addOnLoadingListener(new BindCallback(result, 0))
                .addOnErrorListener(new ResultForwarder(result, 0))
                .callApi(((Api) client.api).transferUser(SavedData.getProfileId(), client.generateSign(SavedData.getProfileId())));
        return result;
    }

    //endregion
}
