/*
 * Publishes Resource states for a place list into a MutableLiveData that is held as an Object and
 * cast in every callback. Unlike the friend handlers, result() takes a single path in every mode.
 * Its payload must be a List: no elements give empty(), and otherwise it gives success of
 * PlaceMapper.fromList.
 */
package app.friends;

import app.mapper.PlaceMapper;

import find.my.cellphone.data.api.CallHandler;

import java.util.List;

public final class PlaceListCallback implements CallHandler.OnErrorListener, CallHandler.OnLoadingListener, CallHandler.OnSuccessListener {
    public final int mode;
    /**
     * Typed as Object, but every method casts it to MutableLiveData, so any other object fails
     * with ClassCastException on the first callback.
     */
    public final Object target;

    @Override
    public final void error(String error) {
        switch (mode) {
            case 0: ((androidx.lifecycle.MutableLiveData)target).setValue(Resource.error(error)); break;
            default: ((androidx.lifecycle.MutableLiveData)target).setValue(Resource.error(error)); break;
        }
    }

    @Override
    public final void loading() {
        switch (mode) {
            case 1: ((androidx.lifecycle.MutableLiveData)target).setValue(Resource.loading()); break;
            default: ((androidx.lifecycle.MutableLiveData)target).setValue(Resource.loading()); break;
        }
    }

    @Override
    public final void result(Object obj) {
        androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData)target;
        List places = (List)obj;
        Resource resource;
        // Zero places publishes empty() without calling PlaceMapper. Two places publishes success
        // wrapping both mapped entries.
        if (places.isEmpty())
            resource = Resource.empty();
        else resource = Resource.success(PlaceMapper.fromList(places));
        liveData.setValue(resource);
    }

    public PlaceListCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
