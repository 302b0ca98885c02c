package app.friends;

import find.my.cellphone.data.api.CallHandler;

public final class LoadingErrorCallback implements CallHandler.OnLoadingListener, CallHandler.OnErrorListener {
    public final int kind;
    public final androidx.lifecycle.s_2 result;

    @Override
    public void loading() {
        result.j(Resource.loading());
    }

    @Override
    public void error(String message) {
        result.j(Resource.error(message));
    }

    public LoadingErrorCallback(final androidx.lifecycle.s_2 result, final int kind) {
        this.kind = kind;
        this.result = result;
    }
}
