package app.friends;

import android.location.Location;
import android.util.Log;

import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.requests.BindDeviceRequest;
import find.my.cellphone.data.database.LocalDatabase;
import find.my.cellphone.data.database.entities.DbLocation;
import find.my.cellphone.data.preferences.SavedData;

import app.network.ApiClient;
import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.completable.CompletableObserveOn;
import io.reactivex.internal.operators.completable.CompletableSubscribeOn;
import io.reactivex.schedulers.Schedulers;
import rx.observers.ActionErrorObserver;

public final class LocationRepository extends ApiClient {
    public static LocationRepository instance;

    public void saveLocation(Location location) {
        final androidx.lifecycle.MutableLiveData result = new androidx.lifecycle.MutableLiveData<>();
        final DbLocation dbLocation = DbLocation.createLocalLocation(
                location.getLatitude(), location.getLongitude(), (int) (location.getTime() / 1000L));
        Log.d("TEST145", "New db location - " + dbLocation);
        Completable insert = ((LocalDatabase) database).getLocationDao().insertLocation(dbLocation);
        Scheduler scheduler = Schedulers.io();
        if (scheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        Completable observed = new CompletableObserveOn(new CompletableSubscribeOn(insert, scheduler), AndroidSchedulers.mainThread());
        observed.subscribe(new ActionErrorObserver(new LocationSyncTask(this, result, location)));
    }


    public LocationRepository(String endpoint) {
        super(endpoint);
    }

    public void bindDevice() {
        final androidx.lifecycle.MutableLiveData result = new androidx.lifecycle.MutableLiveData<>();
        new CallHandler<>()
                .addOnSuccessListener(new TokenTask(result, 2))
                .addOnLoadingListener(new SignCallback(result, 2))
                .addOnErrorListener(new BindCallback(result, 2))
                .callApi(((Api) api).bindDevice(new BindDeviceRequest(SavedData.getProfileId(), createSignature(SavedData.getDeviceId()), SavedData.getDeviceId())));
    }
}
