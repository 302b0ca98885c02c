package app.friends;

import android.location.Location;
import android.util.Log;

import device.AppInfo;
import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.requests.UpdateDeviceRequest;
import find.my.cellphone.data.preferences.SavedData;
import io.reactivex.functions.Consumer;
import utils.StringUtils;

public final class LocationFetchErrorHandler implements Consumer {
    public final LocationRepository repository;
    public final androidx.lifecycle.MutableLiveData result;
    public final Location location;
    public final int source;

    // Falls back to sending only the current location when stored ones can't be read.
    @Override
    public void accept(Object o) {
        int source = this.source;
        Throwable throwable = (Throwable) o;
        Log.d("TEST145", "Non-synced location fetch error. " + throwable.getLocalizedMessage());
        CallHandler handler = new CallHandler<>().addOnSuccessListener(new NearbyUsersForwarder(result, 2))
                .addOnLoadingListener(new LoginResultForwarder(result, 2))
                .addOnErrorListener(new LoadingErrorForwarder(result, 2));
        Api api = (Api) repository.api;
        String signature = repository.createSignature(SavedData.getDeviceId());
        String deviceId = SavedData.getDeviceId();
        AppInfo appInfo = AppInfo.INSTANCE;
        String deviceModel = appInfo.deviceModel;
        Double latitude = location.getLatitude();
        Double longitude = location.getLongitude();
        String systemVersion = appInfo.systemVersion;
        String fcmToken = SavedData.getFCMToken();
        int time = (int) (location.getTime() / 1000L);
        int batteryLevel = StringUtils.getBatteryLevel();
        int speed = Math.round(location.getSpeed());
        int accuracy = Math.round(location.getAccuracy());
        String deviceLanguage = appInfo.deviceLanguage;
        handler.callApi(api.updateDevice(new UpdateDeviceRequest(signature, deviceId, deviceModel, deviceModel,
                latitude, longitude, "Twin2.4.8", systemVersion, fcmToken, time, batteryLevel, speed, accuracy, true,
                source, deviceLanguage)));
    }

    public LocationFetchErrorHandler(LocationRepository repository, androidx.lifecycle.MutableLiveData result, Location location, int source) {
        this.repository = repository;
        this.result = result;
        this.location = location;
        this.source = source;
    }
}
