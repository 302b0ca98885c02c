package app.friends;

import android.location.Location;

import androidx.lifecycle.s_2;

import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.requests.UpdateUserRequest;
import find.my.cellphone.data.preferences.SavedData;

import java.io.File;

import app.helpers.StringUtils;
import app.info.AppInfo;
import app.model.User;
import app.network.ApiClient;

public final class UserRepository extends ApiClient {
    public static UserRepository instance;

    public final s_2<Resource<User>> getUser() {
        final s_2<Resource<User>> result = new s_2<>();
        new CallHandler<>()
                .addOnSuccessListener(new ProfileNameCallback(result, 4))
                .addOnLoadingListener(new UserInfoCallback(result, 4))
                .addOnErrorListener(new BaseResponseCallback(result, 4))
                .callApi(((Api) api).getUser(SavedData.getProfileId(),
                        getSign(SavedData.getProfileId()),
                        SavedData.getProfileId(),
                        "Twin2.4.8",
                        AppInfo.INSTANCE.deviceInfo));
        return result;
    }

    public final s_2<Resource> updateFirebaseToken() {
        final s_2<Resource> result = new s_2<>();
        if (SavedData.getFCMToken() == null ||
                SavedData.getFCMToken().isEmpty()) {
            result.j(Resource.empty());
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

    public final s_2<Resource> updateUser2(User user) {
        final s_2<Resource> result = new s_2<>();
        UpdateUserRequest request = new UpdateUserRequest(user.id,
                getSign(user.id),
                user.name,
                user.note,
                user.pictureUrl);
        new CallHandler<>()
                .addOnSuccessListener(new ProfileNameForwarder(result, user))
                .addOnErrorListener(new LoadingErrorForwarder(result, 3))
                .callApi(((Api) api).updateUser(request));
        return result;
    }

    public final s_2<Resource<String>> getLocationByName2(String placeName, String accuracy) {
        final s_2<Resource<String>> result = new s_2<>();
        final String reqId = StringUtils.newRequestId();
        new CallHandler<>()
                .addOnSuccessListener(new StringResultForwarder(result, reqId))
                .addOnErrorListener(new LoadingErrorCallback(result, 2))
                .callApi(((Api) api)
                        .getLocationByName(SavedData.getProfileId(),
                                placeName,
                                reqId,
                                getSign(SavedData.getProfileId()),
                                accuracy,
                                null));
        return result;
    }

    public final s_2<Resource<String>> getLocationByAlias(String placeName, String alias) {
        final s_2<Resource<String>> result = new s_2<>();
        final String reqId = StringUtils.newRequestId();
        new CallHandler<>()
                .addOnSuccessListener(new LocationNameForwarder(result, reqId))
                .addOnErrorListener(new DeviceHistoryCallback(result, 3))
                .callApi(((Api) api)
                        .getLocationByName(SavedData.getProfileId(),
                                placeName,
                                reqId,
                                getSign(SavedData.getProfileId()),
                                null,
                                alias));
        return result;
    }

    public final void updateCoordinates2(Location location) {
        final s_2<Resource> result = new s_2<>();
        SavedData.setLastPosition(location);
        SavedData.setLastLocationTime(location.getTime());
        new CallHandler<>()
                .addOnSuccessListener(new ModeLiveDataListener(result, 3))
                .addOnErrorListener(new SignInCallback(result, 4))
                .callApi(((Api) api).updateCoordinates(SavedData.getProfileId(),
                        getSign(SavedData.getProfileId()),
                        String.valueOf(location.getLatitude()),
                        String.valueOf(location.getLongitude()),
                        SavedData.getDeviceId(),
                        String.valueOf(location.getTime() / 1000L),
                        String.valueOf(StringUtils.deviceState()),
                        Math.round(location.getSpeed()),
                        location.getAccuracy(),
                        2));
    }

    public final s_2<Resource> uploadPhoto(User profile, File file) {
        final s_2<Resource> result = new s_2<>();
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
