package app.friends;

import android.location.Location;
import android.util.Log;

import find.my.cellphone.data.database.LocalDatabase;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.schedulers.Schedulers;
import rx.observers.ConsumerSingleObserver;

public final class LocationSyncTask implements Action {
    public final LocationRepository repository;
    public final androidx.lifecycle.MutableLiveData result;
    public final Location location;
    public final int source;

    // Runs after the new location is stored and uploads every location not yet synced.
    @Override
    public void run() {
        Log.d("TEST145", "New db location inserted.");
        Single pending = ((LocalDatabase) repository.database).getLocationDao().getNotSyncedLocations()
                .subscribeOn(Schedulers.io());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Single single = new SingleObserveOn<>(pending, mainThread);
        LocationUploader uploader = new LocationUploader(repository, result, location, source);
        LocationFetchErrorHandler errorHandler = new LocationFetchErrorHandler(repository, result, location, source);
        single.subscribe(new ConsumerSingleObserver<>(uploader, errorHandler));
    }

    public LocationSyncTask(LocationRepository repository, androidx.lifecycle.MutableLiveData result, Location location) {
        this.repository = repository;
        this.result = result;
        this.location = location;
        this.source = 2;
    }

}
