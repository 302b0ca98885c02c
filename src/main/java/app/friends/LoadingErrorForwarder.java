package app.friends;

import androidx.lifecycle.s_2;

import find.my.cellphone.data.api.CallHandler;

public final class LoadingErrorForwarder implements CallHandler.OnLoadingListener, CallHandler.OnErrorListener {
    public final int mode;
    public final s_2 liveData;

    @Override
    public void loading() {
        liveData.j(Resource.loading());
    }

    @Override
    public void error(String error) {
        liveData.j(Resource.error(error));
    }

    public LoadingErrorForwarder(s_2 liveData, int mode) {
        this.mode = mode;
        this.liveData = liveData;
    }
}
