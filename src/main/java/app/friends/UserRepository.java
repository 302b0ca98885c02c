/*
 * An API client for the signed-in user's profile. Each call reads the profile id and related
 * values from SavedData, signs with getSign and registers listeners on a new CallHandler. It
 * returns the LiveData those listeners fill, so results arrive after the method returns. Photo
 * upload chains into updateUser: the upload listener writes the returned URL into the profile and
 * then calls updateUser on this same repository.
 */
package app.friends;

import android.location.Location;

import androidx.lifecycle.MutableLiveData;

import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.requests.UpdateUserRequest;
import find.my.cellphone.data.preferences.SavedData;

import java.io.File;

import device.AppInfo;
import users.User;
import utils.StringUtils;
import app.network.ApiClient;

public final class UserRepository extends ApiClient {
    public static UserRepository instance;

    /**
     * Passes the stored profile id in two argument positions, with its signature and with the
     * device language from AppInfo as the last argument.
     */
    public final MutableLiveData<Resource<User>> getUser() {
        final MutableLiveData<Resource<User>> result = new MutableLiveData<>();
        new CallHandler<>()
                .addOnSuccessListener(new ProfileNameCallback(result, 4))
                .addOnLoadingListener(new UserInfoCallback(result, 4))
                .addOnErrorListener(new BaseResponseCallback(result, 4))
                .callApi(((Api) api).getUser(SavedData.getProfileId(),
                        getSign(SavedData.getProfileId()),
                        SavedData.getProfileId(),
                        "Twin2.4.8",
                        AppInfo.INSTANCE.deviceLanguage));
        return result;
    }

    /**
     * When no FCM token is stored, whether null or empty, the LiveData is set to empty at once and
     * no request is made. Otherwise the token is sent with the profile id and its signature.
     */
    public final MutableLiveData<Resource> updateFirebaseToken() {
        final MutableLiveData<Resource> result = new MutableLiveData<>();
        if (SavedData.getFCMToken() == null ||
                SavedData.getFCMToken().isEmpty()) {
            // This path calls setValue synchronously, so the method must run on the main thread,
            // where LiveData allows setValue.
            result.setValue(Resource.empty());
        } else {
            new CallHandler<>()
                    .addOnSuccessListener(new ProfileCallback(result, 2))
                    .addOnErrorListener(new LoadingErrorCallback(result, 3))
                    .callApi(((Api) api).updateFirebaseToken(SavedData.getProfileId(),
                            getSign(SavedData.getProfileId()),
                            SavedData.getFCMToken(),
                            "Twin2.4.8"));
        }
        return result;
    }

    /**
     * Signs with user.id rather than the stored profile id, then sends id, name, note and photo
     * URL in one request.
     */
    public final MutableLiveData<Resource> updateUser(User user) {
        final MutableLiveData<Resource> result = new MutableLiveData<>();
        UpdateUserRequest request = new UpdateUserRequest(user.id,
                getSign(user.id),
                user.name,
                user.note,
                user.photoUrl);
        // ProfileNameForwarder saves the new name locally only after success, and
        // LoadingErrorForwarder posts the loading and error states.
        new CallHandler<>()
                .addOnSuccessListener(new ProfileNameForwarder(result, user))
                .addOnErrorListener(new LoadingErrorForwarder(result, 3))
                .callApi(((Api) api).updateUser(request));
        return result;
    }

    /**
     * Creates a new request id, sends it with the name and email and returns it through the
     * LiveData on success; the phone slot is sent as null.
     */
    public final MutableLiveData<Resource<String>> getLocationByEmail(String name, String email) {
        final MutableLiveData<Resource<String>> result = new MutableLiveData<>();
        final String reqId = StringUtils.newRequestId();
        new CallHandler<>()
                .addOnSuccessListener(new StringResultForwarder(result, reqId))
                .addOnErrorListener(new LoadingErrorCallback(result, 2))
                .callApi(((Api) api)
                        .getLocationByName(SavedData.getProfileId(),
                                name,
                                reqId,
                                getSign(SavedData.getProfileId()),
                                email,
                                null));
        return result;
    }

    /**
     * Same request as getLocationByEmail, but with the email slot null and the phone number set;
     * on success the observer gets the new request id.
     */
    public final MutableLiveData<Resource<String>> getLocationByPhone(String name, String phoneNumber) {
        final MutableLiveData<Resource<String>> result = new MutableLiveData<>();
        final String reqId = StringUtils.newRequestId();
        new CallHandler<>()
                .addOnSuccessListener(new LocationNameForwarder(result, reqId))
                .addOnErrorListener(new DeviceHistoryCallback(result, 3))
                .callApi(((Api) api)
                        .getLocationByName(SavedData.getProfileId(),
                                name,
                                reqId,
                                getSign(SavedData.getProfileId()),
                                null,
                                phoneNumber));
        return result;
    }

    /**
     * The location and its time are saved to SavedData before the request, so they are stored even
     * if the call fails.
     */
    public final void updateCoordinates(Location location) {
        final MutableLiveData<Resource> result = new MutableLiveData<>();
        SavedData.setLastPosition(location);
        SavedData.setLastLocationTime(location.getTime());
        // Time is sent in whole seconds: getTime gives milliseconds, so 123456 becomes 123. Speed
        // is rounded to the nearest whole number, so 2.5 becomes 3, while accuracy is sent as is.
        new CallHandler<>()
                .addOnSuccessListener(new FriendListCallback(result, 3))
                .addOnErrorListener(new SignInCallback(result, 4))
                .callApi(((Api) api).updateCoordinates(SavedData.getProfileId(),
                        getSign(SavedData.getProfileId()),
                        String.valueOf(location.getLatitude()),
                        String.valueOf(location.getLongitude()),
                        SavedData.getDeviceId(),
                        String.valueOf(location.getTime() / 1000L),
                        String.valueOf(StringUtils.getBatteryLevel()),
                        Math.round(location.getSpeed()),
                        location.getAccuracy(),
                        2));
    }

    /**
     * Only the file is uploaded here. The success listener then reads the returned URL, writes it
     * into the profile and calls updateUser.
     */
    public final MutableLiveData<Resource> uploadPhoto(User profile, File file) {
        final MutableLiveData<Resource> result = new MutableLiveData<>();
        new CallHandler<>()
                .addOnSuccessListener(new PhotoUploadForwarder(this, profile, result))
                .addOnErrorListener(new SignCallback(result, 4))
                .callApi(((Api) api).uploadFile(file));
        return result;
    }

    public UserRepository(String baseUrl) {
        super(baseUrl);
    }
}
