/*
 * Gives the map screen its data. Each method asks ServiceLocator for a repository and either
 * returns that repository's own LiveData or builds a new LiveData for a single API call. For a
 * direct call, a CallHandler gets success, loading and error listeners that all wrap the same
 * fresh LiveData, callApi receives the request built from the repository's Api, and the method
 * returns that LiveData for the caller to observe. Requests name the signed-in user through
 * SavedData.getProfileId() and carry a signature from repository.sign. The remaining methods read
 * or write flags and profile values held in SavedData.
 */
package find.my.cellphone.presentation.ui.map;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.friends.LoadingErrorForwarder;
import app.friends.ResultForwarder;
import app.friends.DeviceLocationCallback;
import app.friends.FriendsDeviceLocationOrLogoutCallback;
import app.friends.DevicesForwarder;
import app.friends.LoadingErrorCallback;
import app.friends.TokenTask;
import app.friends.Resource;
import app.friends.AlertCallback;

import app.util.ServiceLocator;

import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.requests.DeleteDeviceNoteRequest;
import find.my.cellphone.data.api.requests.SetDeviceNoteRequest;
import find.my.cellphone.data.api.requests.SetPrimaryDeviceRequest;
import find.my.cellphone.data.api.requests.UpdateDeviceLocationRequest;
import find.my.cellphone.data.preferences.SavedData;
import find.my.cellphone.presentation.ui._base.BaseViewModel;

import java.util.List;

import device.UserDevice;
import users.User;
import cd.AlertData;
import places.Place;
import app.network.ApiClient;

/**
 * Holds no fields of its own: every value comes from ServiceLocator or SavedData at call time, so
 * each call sees the profile as currently stored.
 */
public class MapViewModel extends BaseViewModel {
    public MapViewModel(Application application) {
        super(application);
    }

    /**
     * Returns the friend repository's LiveData as it is; this class adds no listeners to it.
     */
    public MutableLiveData<Resource<List<User>>> getFriends() {
        ServiceLocator.getInstance();
        return ServiceLocator.getFriendRepository().loadFriends();
    }

    public String getName() {
        ServiceLocator.getInstance();
        ServiceLocator.getUserRepository();
        return SavedData.getProfileName();
    }

    public String getUserId() {
        ServiceLocator.getInstance();
        ServiceLocator.getUserRepository();
        return SavedData.getProfileId();
    }

    public MutableLiveData<Resource<User>> getUser(String userId) {
        ServiceLocator.getInstance();
        return ServiceLocator.getFriendRepository().loadUser(userId);
    }

    /**
     * Signs the looked-up userId rather than the profile id, and passes the profile id and
     * Boolean.TRUE as further arguments to the Api call. Success, loading and error each go to a
     * different listener type, all bound to the same LiveData.
     */
    public MutableLiveData<Resource<User>> getLocation(String userId) {
        ServiceLocator.getInstance();
        ApiClient repository = ServiceLocator.getUserRepository();
        MutableLiveData<Resource<User>> liveData = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new TokenTask(liveData, 3))
                .addOnLoadingListener(new LoadingErrorCallback(liveData, 3))
                .addOnErrorListener(new ResultForwarder(liveData, 3))
                .callApi(((Api) repository.api)
                .getLocation(userId, SavedData.getProfileId(), Boolean.TRUE, repository.sign(userId)));
        return liveData;
    }

    /**
     * Only success and error listeners are registered, both of the AlertCallback type; no loading
     * listener is added. The request and its signature both use the stored profile id.
     */
    public MutableLiveData<Resource<AlertData>> getUserAlert() {
        ServiceLocator.getInstance();
        ApiClient repository = ServiceLocator.getUserRepository();
        MutableLiveData<Resource<AlertData>> liveData = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new AlertCallback(liveData, 4))
                .addOnErrorListener(new AlertCallback(liveData, 4))
                .callApi(((Api) repository.api)
                .getUserAlert(SavedData.getProfileId(), repository.sign(SavedData.getProfileId())));
        return liveData;
    }

    /**
     * Compares against the device id stored in SavedData. A null deviceId throws
     * NullPointerException from equals, while a null stored id just yields false.
     */
    public boolean isCurrentDevice(String deviceId) {
        ServiceLocator.getInstance();
        ServiceLocator.getDeviceRepository();
        return deviceId.equals(SavedData.getDeviceId());
    }

    /**
     * Loading and success go to a DevicesForwarder built with 1 and error to one built with 2. The
     * call is keyed and signed by the profile id.
     */
    public MutableLiveData<Resource<List<UserDevice>>> getDevices() {
        ServiceLocator.getInstance();
        ApiClient repository = ServiceLocator.getDeviceRepository();
        MutableLiveData<Resource<List<UserDevice>>> liveData = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new DevicesForwarder(liveData, 1))
                .addOnLoadingListener(new DevicesForwarder(liveData, 1))
                .addOnErrorListener(new DevicesForwarder(liveData, 2))
                .callApi(((Api) repository.api)
                .getDevices(SavedData.getProfileId(), repository.sign(SavedData.getProfileId())));
        return liveData;
    }

    /**
     * The signature is computed over device.id, the same id the request targets, while the profile
     * id travels unsigned beside it. device must be non-null because its id is read twice.
     */
    public MutableLiveData<Resource> deleteDeviceNote(UserDevice device) {
        ServiceLocator.getInstance();
        ApiClient repository = ServiceLocator.getDeviceRepository();
        MutableLiveData<Resource> liveData = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new ResultForwarder(liveData, 1))
                .addOnLoadingListener(new LoadingErrorForwarder(liveData, 1))
                .addOnErrorListener(new LoadingErrorForwarder(liveData, 1))
                .callApi(((Api) repository.api)
                .deleteDeviceNote(new DeleteDeviceNoteRequest(SavedData.getProfileId(), repository.sign(device.id),
                device.id)));
        return liveData;
    }

    /**
     * The repository method takes userId first and email second, the reverse of this method's
     * parameters, so the arguments are swapped here to keep the two aligned.
     */
    public MutableLiveData<Resource<String>> getLocationByEmail(String email, String userId) {
        ServiceLocator.getInstance();
        return ServiceLocator.getUserRepository().getLocationByEmail(userId, email);
    }

    public MutableLiveData<Resource<String>> getLocationByPhoneNumber(String phoneNumber, String userId) {
        ServiceLocator.getInstance();
        return ServiceLocator.getUserRepository().getLocationByPhone(userId, phoneNumber);
    }

    /**
     * Although it returns a device's location, this sends an UpdateDeviceLocationRequest naming
     * both the target deviceId and this phone's own stored device id. The success listener is a
     * different type from the loading and error ones.
     */
    public MutableLiveData<Resource> getDeviceLocation(String deviceId) {
        ServiceLocator.getInstance();
        ApiClient repository = ServiceLocator.getDeviceRepository();
        MutableLiveData<Resource> liveData = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new FriendsDeviceLocationOrLogoutCallback(liveData, 2))
                .addOnLoadingListener(new DeviceLocationCallback(liveData, 2))
                .addOnErrorListener(new DeviceLocationCallback(liveData, 2))
                .callApi(((Api) repository.api)
                .updateDeviceLocation(new UpdateDeviceLocationRequest(SavedData.getProfileId(),
                repository.sign(deviceId), deviceId, SavedData.getDeviceId())));
        return liveData;
    }

    /**
     * deviceId is sent unsigned, because the signature covers only the profile id. No loading
     * listener is registered.
     */
    public MutableLiveData<Resource> logout(String deviceId) {
        ServiceLocator.getInstance();
        ApiClient repository = ServiceLocator.getUserRepository();
        MutableLiveData<Resource> liveData = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new ResultForwarder(liveData, 1))
                .addOnErrorListener(new ResultForwarder(liveData, 3))
                .callApi(((Api) repository.api)
                .exit(SavedData.getProfileId(), repository.sign(SavedData.getProfileId()), deviceId));
        return liveData;
    }

    /**
     * The welcome-dialog and app-review flags live in SavedData, so a value stored by one of the
     * setters below is what these getters return on later calls.
     */
    public boolean isWelcomeDialogWasShown() {
        ServiceLocator.getInstance();
        ServiceLocator.getUserRepository();
        return SavedData.isWelcomeDialogWasShown();
    }

    public boolean isAppReviewWasShown() {
        ServiceLocator.getInstance();
        ServiceLocator.getUserRepository();
        return SavedData.isAppReviewWasShown();
    }

    public void setWelcomeDialogWasShown(boolean ifWasShown) {
        ServiceLocator.getInstance();
        ServiceLocator.getUserRepository();
        SavedData.setWelcomeDialogWasShown(ifWasShown);
    }

    public void setAppReviewWasShown(boolean ifShown) {
        ServiceLocator.getInstance();
        ServiceLocator.getUserRepository();
        SavedData.setAppReviewWasShown(ifShown);
    }

    /**
     * The boolean trackingEnabled is sent as an int, with true becoming 1 and false 0. The
     * signature covers the profile id, not user.id.
     */
    public MutableLiveData<Resource> updateUserTrackingStatus(User user) {
        ServiceLocator.getInstance();
        ApiClient repository = ServiceLocator.getUserRepository();
        MutableLiveData<Resource> liveData = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new ResultForwarder(liveData, 3))
                .addOnErrorListener(new LoadingErrorForwarder(liveData, 3))
                .callApi(((Api) repository.api)
                .updateUserTrackingStatus(SavedData.getProfileId(), user.id, repository.sign(SavedData.getProfileId()),
                user.trackingEnabled ? 1 : 0));
        return liveData;
    }

    /**
     * Has the same shape as deleteDeviceNote: the device id is both the request target and the
     * signed value.
     */
    public MutableLiveData<Resource> setPrimary(UserDevice device) {
        ServiceLocator.getInstance();
        ApiClient repository = ServiceLocator.getDeviceRepository();
        MutableLiveData<Resource> liveData = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new ResultForwarder(liveData, 1))
                .addOnLoadingListener(new LoadingErrorForwarder(liveData, 1))
                .addOnErrorListener(new LoadingErrorForwarder(liveData, 1))
                .callApi(((Api) repository.api)
                .setPrimary(new SetPrimaryDeviceRequest(SavedData.getProfileId(), repository.sign(device.id),
                device.id)));
        return liveData;
    }

    /**
     * text is passed to SetDeviceNoteRequest unchanged; this method does no check for empty or
     * null text.
     */
    public MutableLiveData<Resource> setDeviceNote(UserDevice device, String text) {
        ServiceLocator.getInstance();
        ApiClient repository = ServiceLocator.getDeviceRepository();
        MutableLiveData<Resource> liveData = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new ResultForwarder(liveData, 2))
                .addOnLoadingListener(new LoadingErrorForwarder(liveData, 2))
                .addOnErrorListener(new LoadingErrorForwarder(liveData, 2))
                .callApi(((Api) repository.api)
                .setDeviceNote(new SetDeviceNoteRequest(SavedData.getProfileId(), repository.sign(device.id),
                device.id, text)));
        return liveData;
    }

    /**
     * Returns the places repository's LiveData unchanged.
     */
    public MutableLiveData<Resource<List<Place>>> getPlaces() {
        ServiceLocator.getInstance();
        return ServiceLocator.getPlacesRepository().getPlaces();
    }

    /**
     * Unlike updateUserTrackingStatus, user.batteryNotifications is passed as it is rather than
     * converted to 1 or 0.
     */
    public MutableLiveData<Resource> updateBatteryNotifications(User user) {
        ServiceLocator.getInstance();
        ApiClient repository = ServiceLocator.getUserRepository();
        MutableLiveData<Resource> liveData = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new ResultForwarder(liveData, 4))
                .addOnErrorListener(new ResultForwarder(liveData, 2))
                .callApi(((Api) repository.api)
                .setBatteryNotifications(SavedData.getProfileId(), user.id, repository.sign(SavedData.getProfileId()),
                user.batteryNotifications));
        return liveData;
    }
}
