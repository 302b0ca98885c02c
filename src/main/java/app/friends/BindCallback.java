package app.friends;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.responses.BaseResponse;

import app.analytics.AnalyticsUtil;

public final class BindCallback implements CallHandler.OnLoadingListener, CallHandler.OnErrorListener, CallHandler.OnSuccessListener {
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
            resource = Resource.success(null);
        } else {
            resource = Resource.error(response.getError());
        }
        result.setValue(resource);
    }

    @Override
    public void error(String message) {
        switch (kind) {
            case 1:
            case 2:
                result.setValue(Resource.error(message));
                break;
            default:
                AnalyticsUtil.trackEvent("user_location_update_fail");
                result.setValue(Resource.error(message));
                break;
        }
    }

    public BindCallback(final androidx.lifecycle.MutableLiveData result, final int kind) {
        this.kind = kind;
        this.result = result;
    }
}
