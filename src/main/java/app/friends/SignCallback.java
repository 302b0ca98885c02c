package app.friends;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.responses.BaseResponse;
import find.my.cellphone.data.preferences.SavedData;

import app.util.ServiceLocator;

public final class SignCallback implements CallHandler.OnSuccessListener, CallHandler.OnLoadingListener, CallHandler.OnErrorListener {
    public final int kind;
    public final androidx.lifecycle.s_2 result;

    @Override
    public void loading() {
        result.j(Resource.loading());
    }

    @Override
    public void result(Object o) {
        BaseResponse response = (BaseResponse) o;
        Resource resource;
        if (response.isSuccess()) {
            SavedData.setSign(response.getValue());
            ServiceLocator.getInstance();
            ServiceLocator.getSession().refresh();
            resource = Resource.success(null);
        } else {
            resource = Resource.error(response.getError());
        }
        result.j(resource);
    }

    @Override
    public void error(String message) {
        result.j(Resource.error(message));
    }

    public SignCallback(final androidx.lifecycle.s_2 result, final int kind) {
        this.kind = kind;
        this.result = result;
    }
}
