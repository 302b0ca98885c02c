package app.friends;

import android.location.Location;
import android.util.Log;

import find.my.cellphone.data.database.LocalDatabase;
import functions.Action;
import mainthread.MainThreadScheduler;
import mainthread.MainThreadSchedulers;
import observers.ConsumerObserver;
import reactive.SingleResult;
import schedulers.BackgroundSchedulers;
import singles.ObserveOnSingle;
import singles.SubscribeOnSingle;

public final class LocationSyncTask implements Action {
    public final LocationRepository repository;
    public final androidx.lifecycle.s_2 result;
    public final Location location;
    public final int source;

    // Runs after the new location is stored and uploads every location not yet synced.
    @Override
    public void run() {
        Log.d("TEST145", "New db location inserted.");
        SubscribeOnSingle pending = ((LocalDatabase) repository.database).getLocationDao().getNotSyncedLocations()
                .subscribeOn(BackgroundSchedulers.BACKGROUND);
        MainThreadScheduler mainThread = MainThreadSchedulers.get();
        SingleResult single = new ObserveOnSingle<>(pending, mainThread);
        LocationUploader uploader = new LocationUploader(repository, result, location, source);
        LocationFetchErrorHandler errorHandler = new LocationFetchErrorHandler(repository, result, location, source);
        single.subscribe(new ConsumerObserver<>(uploader, errorHandler));
    }

    public LocationSyncTask(LocationRepository repository, androidx.lifecycle.s_2 result, Location location) {
        this.repository = repository;
        this.result = result;
        this.location = location;
        this.source = 2;
    }

}
