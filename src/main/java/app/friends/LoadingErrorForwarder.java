/*
 * Posts only the loading and error states to a LiveData. Success has to come from a separate
 * listener on the same call, as in UserRepository.updateUser, which pairs it with
 * ProfileNameForwarder.
 */
package app.friends;

import androidx.lifecycle.MutableLiveData;

import find.my.cellphone.data.api.CallHandler;

public final class LoadingErrorForwarder implements CallHandler.OnLoadingListener, CallHandler.OnErrorListener {
    public final int mode;
    public final MutableLiveData liveData;

    @Override
    public void loading() {
        liveData.setValue(Resource.loading());
    }

    @Override
    public void error(String error) {
        liveData.setValue(Resource.error(error));
    }

    public LoadingErrorForwarder(MutableLiveData liveData, int mode) {
        this.mode = mode;
        this.liveData = liveData;
    }
}
