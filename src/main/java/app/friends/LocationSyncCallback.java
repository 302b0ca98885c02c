package app.friends;

import android.util.Log;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.responses.BaseResponse;
import find.my.cellphone.data.database.LocalDatabase;
import find.my.cellphone.data.database.entities.DbLocation;
import mainthread.MainThreadScheduler;
import mainthread.MainThreadSchedulers;
import observers.EmptyObserver;
import operations.ObserveOnOperation;
import operations.SubscribeOnOperation;
import reactive.Operation;
import reactive.WorkScheduler;
import schedulers.BackgroundSchedulers;

import java.util.Iterator;
import java.util.List;

public final class LocationSyncCallback implements CallHandler.OnSuccessListener {
    public final LocationRepository repository;
    public final List locations;
    public final androidx.lifecycle.s_2 result;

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
            Operation update = ((LocalDatabase) repository.database).getLocationDao().updateLocationList(locations);
            WorkScheduler scheduler = BackgroundSchedulers.BACKGROUND;
            if (scheduler == null) {
                throw new NullPointerException("scheduler is null");
            }
            SubscribeOnOperation subscribed = new SubscribeOnOperation(update, scheduler);
            MainThreadScheduler mainThread = MainThreadSchedulers.get();
            new ObserveOnOperation(subscribed, mainThread).subscribe(new EmptyObserver());
            Log.d("TEST145", "Locations synced!");
            resource = Resource.success(null);
        } else {
            resource = Resource.error(response.getError());
        }
        result.j(resource);
    }

    public LocationSyncCallback(LocationRepository repository, List locations, androidx.lifecycle.s_2 result) {
        this.repository = repository;
        this.locations = locations;
        this.result = result;
    }
}
