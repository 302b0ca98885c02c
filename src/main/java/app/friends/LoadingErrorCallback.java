package app.friends;

import find.my.cellphone.data.api.CallHandler;

public final class LoadingErrorCallback implements CallHandler.OnLoadingListener, CallHandler.OnErrorListener {
    public final int kind;
    public final androidx.lifecycle.MutableLiveData result;

    @Override
    public void loading() {
        result.setValue(Resource.loading());
    }

    @Override
    public void error(String message) {
        result.setValue(Resource.error(message));
    }

    public LoadingErrorCallback(final androidx.lifecycle.MutableLiveData result, final int kind) {
        this.kind = kind;
        this.result = result;
    }
}
