package app.friends;

import android.util.Log;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.responses.BaseResponse;
import find.my.cellphone.data.database.LocalDatabase;
import find.my.cellphone.data.database.entities.DbLocation;
import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.completable.CompletableObserveOn;
import io.reactivex.internal.operators.completable.CompletableSubscribeOn;
import io.reactivex.schedulers.Schedulers;
import rx.observers.CompletableErrorObserver;

import java.util.Iterator;
import java.util.List;

public final class LocationSyncCallback implements CallHandler.OnSuccessListener {
    public final LocationRepository repository;
    public final List locations;
    public final androidx.lifecycle.MutableLiveData result;

    // On success the uploaded locations are marked as synced in the local database.
    @Override
    public void result(Object o) {
        BaseResponse response = (BaseResponse) o;
        Resource resource;
        if (response.isSuccess()) {
            List locations = this.locations;
            Iterator iterator = locations.iterator();
            while (iterator.hasNext()) {
                ((DbLocation) iterator.next()).wasSynced = Boolean.TRUE;
            }
            Completable update = ((LocalDatabase) repository.database).getLocationDao().updateLocationList(locations);
            Scheduler scheduler = Schedulers.io();
            if (scheduler == null) {
                throw new NullPointerException("scheduler is null");
            }
            CompletableSubscribeOn subscribed = new CompletableSubscribeOn(update, scheduler);
            Scheduler mainThread = AndroidSchedulers.mainThread();
            new CompletableObserveOn(subscribed, mainThread).subscribe(new CompletableErrorObserver());
            Log.d("TEST145", "Locations synced!");
            resource = Resource.success(null);
        } else {
            resource = Resource.error(response.getError());
        }
        result.setValue(resource);
    }

    public LocationSyncCallback(LocationRepository repository, List locations, androidx.lifecycle.MutableLiveData result) {
        this.repository = repository;
        this.locations = locations;
        this.result = result;
    }
}
