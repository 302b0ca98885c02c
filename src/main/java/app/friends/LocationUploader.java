package app.friends;

import android.location.Location;
import android.util.Log;

import device.AppInfo;
import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.requests.UpdateDeviceRequest;
import find.my.cellphone.data.database.entities.DbLocation;
import find.my.cellphone.data.preferences.SavedData;
import io.reactivex.functions.Consumer;
import utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class LocationUploader implements Consumer {
    public final LocationRepository repository;
    public final androidx.lifecycle.MutableLiveData result;
    public final Location location;
    public final int source;

    @Override
    public void accept(Object o) {
        int source = this.source;
        List locations = (List) o;
        Log.d("TEST145", "Non-synced location fetched: " + locations.size());
        CallHandler handler = new CallHandler<>()
                .addOnSuccessListener(new LocationSyncCallback(repository, locations, result))
                .addOnLoadingListener(new AccountRemovalForwarder(result, 2))
                .addOnErrorListener(new LoadingResultForwarder(result, 2));
        Api api = (Api) repository.api;
        String signature = repository.createSignature(SavedData.getDeviceId());
        String deviceId = SavedData.getDeviceId();
        String deviceModel = AppInfo.INSTANCE.deviceModel;
        ArrayList<find.my.cellphone.data.api.models.Location> apiLocations = new ArrayList<>();
        if (!locations.isEmpty()) {
            for (DbLocation dbLocation : (List<DbLocation>) locations) {
                find.my.cellphone.data.api.models.Location apiLocation = new find.my.cellphone.data.api.models.Location();
                apiLocation.setLatitude(dbLocation.latitude);
                apiLocation.setLongitude(dbLocation.longitude);
                apiLocation.setTimestamp(dbLocation.time);
                apiLocations.add(apiLocation);
            }
        }
        AppInfo appInfo = AppInfo.INSTANCE;
        String systemVersion = appInfo.systemVersion;
        String fcmToken = SavedData.getFCMToken();
        int batteryLevel = StringUtils.getBatteryLevel();
        int speed = Math.round(location.getSpeed());
        int accuracy = Math.round(location.getAccuracy());
        String deviceLanguage = appInfo.deviceLanguage;
        handler.callApi(api.updateDevice(new UpdateDeviceRequest(signature, deviceId, deviceModel, deviceModel,
                apiLocations, "Twin2.4.8", systemVersion, fcmToken, batteryLevel, speed, accuracy, true, source,
                deviceLanguage)));
    }

    public LocationUploader(LocationRepository repository, androidx.lifecycle.MutableLiveData result, Location location, int source) {
        this.repository = repository;
        this.result = result;
        this.location = location;
        this.source = source;
    }
}
