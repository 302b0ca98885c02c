package find.my.cellphone.presentation.ui.map;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import livedata.DeleteNoteErrorListener;
import livedata.DeleteNoteLoadingListener;
import livedata.DeleteNoteLogoutListener;
import livedata.DeviceLocationErrorListener;
import livedata.DeviceLocationLoadingListener;
import livedata.DeviceLocationSuccessListener;
import livedata.DeviceNoteErrorListener;
import livedata.DeviceNoteLoadingListener;
import livedata.DeviceNoteSuccessListener;
import livedata.DevicesErrorListener;
import livedata.DevicesLoadingListener;
import livedata.DevicesSuccessListener;
import livedata.LocationBatteryListener;
import livedata.LocationLoadingListener;
import livedata.LocationSuccessListener;
import livedata.LogoutBatteryListener;
import livedata.PrimaryDeviceErrorListener;
import livedata.PrimaryDeviceLoadingListener;
import livedata.PrimaryDeviceSuccessListener;
import livedata.Resource;
import livedata.TrackingStatusErrorListener;
import livedata.TrackingStatusSuccessListener;
import livedata.UserAlertErrorListener;
import livedata.UserAlertSuccessListener;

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

import devices.Device;
import users.User;
import alerts.UserAlert;
import places.Place;
import repository.ApiRepository;

public class MapViewModel extends BaseViewModel {
    public MapViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<Resource<List<User>>> getFriends() {
        ServiceLocator.getInstance();
        return ServiceLocator.getFriendRepository().getFriends();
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
        return ServiceLocator.getFriendRepository().getUser(userId);
    }

    public MutableLiveData<Resource<User>> getLocation(String userId) {
        ServiceLocator.getInstance();
        ApiRepository repository = ServiceLocator.getUserRepository();
        MutableLiveData<Resource<User>> liveData = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new LocationSuccessListener(liveData, 3))
                .addOnLoadingListener(new LocationLoadingListener(liveData, 3))
                .addOnErrorListener(new LocationBatteryListener(liveData, 3))
                .callApi(((Api) repository.api)
                .getLocation(userId, SavedData.getProfileId(), Boolean.TRUE, repository.sign(userId)));
        return liveData;
    }

    public MutableLiveData<Resource<UserAlert>> getUserAlert() {
        ServiceLocator.getInstance();
        ApiRepository repository = ServiceLocator.getUserRepository();
        MutableLiveData<Resource<UserAlert>> liveData = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new UserAlertSuccessListener(liveData, 4))
                .addOnErrorListener(new UserAlertErrorListener(liveData, 4))
                .callApi(((Api) repository.api)
                .getUserAlert(SavedData.getProfileId(), repository.sign(SavedData.getProfileId())));
        return liveData;
    }

    public boolean isCurrentDevice(String deviceId) {
        ServiceLocator.getInstance();
        ServiceLocator.getDeviceRepository();
        return deviceId.equals(SavedData.getDeviceId());
    }

    public MutableLiveData<Resource<List<Device>>> getDevices() {
        ServiceLocator.getInstance();
        ApiRepository repository = ServiceLocator.getDeviceRepository();
        MutableLiveData<Resource<List<Device>>> liveData = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new DevicesSuccessListener(liveData, 1))
                .addOnLoadingListener(new DevicesLoadingListener(liveData, 1))
                .addOnErrorListener(new DevicesErrorListener(liveData, 2))
                .callApi(((Api) repository.api)
                .getDevices(SavedData.getProfileId(), repository.sign(SavedData.getProfileId())));
        return liveData;
    }

    public MutableLiveData<Resource> deleteDeviceNote(Device device) {
        ServiceLocator.getInstance();
        ApiRepository repository = ServiceLocator.getDeviceRepository();
        MutableLiveData<Resource> liveData = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new DeleteNoteLogoutListener(liveData, 1))
                .addOnLoadingListener(new DeleteNoteLoadingListener(liveData, 1))
                .addOnErrorListener(new DeleteNoteErrorListener(liveData, 1))
                .callApi(((Api) repository.api)
                .deleteDeviceNote(new DeleteDeviceNoteRequest(SavedData.getProfileId(), repository.sign(device.id),
                device.id)));
        return liveData;
    }

    public MutableLiveData<Resource<String>> getLocationByEmail(String email, String userId) {
        ServiceLocator.getInstance();
        return ServiceLocator.getUserRepository().getLocationByEmail(email, userId);
    }

    public MutableLiveData<Resource<String>> getLocationByPhoneNumber(String phoneNumber, String userId) {
        ServiceLocator.getInstance();
        return ServiceLocator.getUserRepository().getLocationByPhoneNumber(phoneNumber, userId);
    }

    public MutableLiveData<Resource> getDeviceLocation(String deviceId) {
        ServiceLocator.getInstance();
        ApiRepository repository = ServiceLocator.getDeviceRepository();
        MutableLiveData<Resource> liveData = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new DeviceLocationSuccessListener(liveData, 2))
                .addOnLoadingListener(new DeviceLocationLoadingListener(liveData, 2))
                .addOnErrorListener(new DeviceLocationErrorListener(liveData, 2))
                .callApi(((Api) repository.api)
                .updateDeviceLocation(new UpdateDeviceLocationRequest(SavedData.getProfileId(),
                repository.sign(deviceId), deviceId, SavedData.getDeviceId())));
        return liveData;
    }

    public MutableLiveData<Resource> logout(String oneSignalId) {
        ServiceLocator.getInstance();
        ApiRepository repository = ServiceLocator.getUserRepository();
        MutableLiveData<Resource> liveData = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new LogoutBatteryListener(liveData, 1))
                .addOnErrorListener(new DeleteNoteLogoutListener(liveData, 3))
                .callApi(((Api) repository.api)
                .exit(SavedData.getProfileId(), repository.sign(SavedData.getProfileId()), oneSignalId));
        return liveData;
    }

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

    public MutableLiveData<Resource> updateUserTrackingStatus(User user) {
        ServiceLocator.getInstance();
        ApiRepository repository = ServiceLocator.getUserRepository();
        MutableLiveData<Resource> liveData = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new TrackingStatusSuccessListener(liveData, 3))
                .addOnErrorListener(new TrackingStatusErrorListener(liveData, 3))
                .callApi(((Api) repository.api)
                .updateUserTrackingStatus(SavedData.getProfileId(), user.id, repository.sign(SavedData.getProfileId()),
                user.trackingEnabled ? 1 : 0));
        return liveData;
    }

    public MutableLiveData<Resource> setPrimary(Device device) {
        ServiceLocator.getInstance();
        ApiRepository repository = ServiceLocator.getDeviceRepository();
        MutableLiveData<Resource> liveData = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new PrimaryDeviceSuccessListener(liveData, 1))
                .addOnLoadingListener(new PrimaryDeviceLoadingListener(liveData, 1))
                .addOnErrorListener(new PrimaryDeviceErrorListener(liveData, 1))
                .callApi(((Api) repository.api)
                .setPrimary(new SetPrimaryDeviceRequest(SavedData.getProfileId(), repository.sign(device.id),
                device.id)));
        return liveData;
    }

    public MutableLiveData<Resource> setDeviceNote(Device device, String text) {
        ServiceLocator.getInstance();
        ApiRepository repository = ServiceLocator.getDeviceRepository();
        MutableLiveData<Resource> liveData = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new DeviceNoteSuccessListener(liveData, 2))
                .addOnLoadingListener(new DeviceNoteLoadingListener(liveData, 2))
                .addOnErrorListener(new DeviceNoteErrorListener(liveData, 2))
                .callApi(((Api) repository.api)
                .setDeviceNote(new SetDeviceNoteRequest(SavedData.getProfileId(), repository.sign(device.id),
                device.id, text)));
        return liveData;
    }

    public MutableLiveData<Resource<List<Place>>> getPlaces() {
        ServiceLocator.getInstance();
        return ServiceLocator.getPlaceRepository().getPlaces();
    }

    public MutableLiveData<Resource> updateBatteryNotifications(User user) {
        ServiceLocator.getInstance();
        ApiRepository repository = ServiceLocator.getUserRepository();
        MutableLiveData<Resource> liveData = new MutableLiveData<>();
        new CallHandler<>().addOnSuccessListener(new LocationBatteryListener(liveData, 4))
                .addOnErrorListener(new LogoutBatteryListener(liveData, 2))
                .callApi(((Api) repository.api)
                .setBatteryNotifications(SavedData.getProfileId(), user.id, repository.sign(SavedData.getProfileId()),
                user.batteryNotifications));
        return liveData;
    }
}
