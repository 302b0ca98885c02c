package app.friends;

import app.analytics.AnalyticsUtil;
import app.util.ServiceLocator;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.responses.BaseResponse;
import find.my.cellphone.data.preferences.SavedData;

public final class ProfileCallback implements CallHandler.OnSuccessListener, CallHandler.OnLoadingListener {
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
        switch (kind) {
            case 0:
                if (response.isSuccess()) {
                    SavedData.setProfileId(response.getId());
                    SavedData.setSign(response.getValue());
                    ServiceLocator.getInstance();
                    ServiceLocator.getSession().refresh();
                    AnalyticsUtil.initAnalytics(response.getId());
                    AnalyticsUtil.trackEvent("apple_auth_completed");
                    resource = Resource.success(null);
                } else {
                    resource = Resource.error(response.getError());
                }
                break;
            default:
                resource = response.isSuccess() ? Resource.success(null) : Resource.error(response.getError());
                break;
        }
        result.setValue(resource);
    }

    public ProfileCallback(final androidx.lifecycle.MutableLiveData result, final int kind) {
        this.kind = kind;
        this.result = result;
    }
}
