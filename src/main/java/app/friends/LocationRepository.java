package app.friends;

import android.location.Location;
import android.util.Log;

import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.requests.BindDeviceRequest;
import find.my.cellphone.data.database.LocalDatabase;
import find.my.cellphone.data.database.entities.DbLocation;
import find.my.cellphone.data.preferences.SavedData;

import mainthread.MainThreadSchedulers;
import network.ApiClient;
import observers.ActionObserver;
import operations.ObserveOnOperation;
import operations.SubscribeOnOperation;
import reactive.Operation;
import reactive.WorkScheduler;
import schedulers.BackgroundSchedulers;

public final class LocationRepository extends ApiClient {
    public static LocationRepository instance;

    public void saveLocation(Location location) {
        final androidx.lifecycle.s_2 result = new androidx.lifecycle.s_2<>();
        final DbLocation dbLocation = DbLocation.createLocalLocation(
                location.getLatitude(), location.getLongitude(), (int) (location.getTime() / 1000L));
        Log.d("TEST145", "New db location - " + dbLocation);
        Operation insert = ((LocalDatabase) database).getLocationDao().insertLocation(dbLocation);
        WorkScheduler scheduler = BackgroundSchedulers.BACKGROUND;
        if (scheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        Operation observed = new ObserveOnOperation(new SubscribeOnOperation(insert, scheduler), MainThreadSchedulers.get());
        observed.subscribe(new ActionObserver(new LocationSyncTask(this, result, location)));
    }


    public LocationRepository(String endpoint) {
        super(endpoint);
    }

    public void bindDevice() {
        final androidx.lifecycle.s_2 result = new androidx.lifecycle.s_2<>();
        new CallHandler<>()
                .addOnSuccessListener(new TokenTask(result, 2))
                .addOnLoadingListener(new SignCallback(result, 2))
                .addOnErrorListener(new BindCallback(result, 2))
                .callApi(((Api) api).bindDevice(new BindDeviceRequest(SavedData.getProfileId(), createSignature(SavedData.getDeviceId()), SavedData.getDeviceId())));
    }
}
