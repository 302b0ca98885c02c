package app.friends;

import app.util.ServiceLocator;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.responses.BaseResponse;
import find.my.cellphone.data.preferences.SavedData;

public final class AuthCallback implements CallHandler.OnErrorListener, CallHandler.OnSuccessListener {
    public final int kind;
    public final androidx.lifecycle.MutableLiveData result;

    @Override
    public void error(String message) {
        result.setValue(Resource.error(message));
    }

    @Override
    public void result(Object o) {
        BaseResponse response = (BaseResponse) o;
        Resource resource;
        if (response.isSuccess()) {
            SavedData.setProfileId(response.getId());
            SavedData.setSign(response.getValue());
            ServiceLocator.getInstance();
            ServiceLocator.getSession().refresh();
            resource = Resource.success(null);
        } else {
            resource = Resource.error(response.getError());
        }
        result.setValue(resource);
    }

    public AuthCallback(final androidx.lifecycle.MutableLiveData result, final int kind) {
        this.kind = kind;
        this.result = result;
    }
}
