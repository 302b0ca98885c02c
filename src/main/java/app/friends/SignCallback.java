package app.friends;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.responses.BaseResponse;
import find.my.cellphone.data.preferences.SavedData;

import app.util.ServiceLocator;

public final class SignCallback implements CallHandler.OnSuccessListener, CallHandler.OnLoadingListener, CallHandler.OnErrorListener {
    public final int kind;
    public final androidx.lifecycle.MutableLiveData result;

    @Override
    public void loading() {
        result.setValue(Resource.loading());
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
        result.setValue(resource);
    }

    @Override
    public void error(String message) {
        result.setValue(Resource.error(message));
    }

    public SignCallback(final androidx.lifecycle.MutableLiveData result, final int kind) {
        this.kind = kind;
        this.result = result;
    }
}
