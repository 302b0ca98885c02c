/*
 * Handles the reply to a sign-in call and to other status calls, posting Resource states to a
 * LiveData. In mode 0 a successful reply stores the profile id and signature in SavedData. It then
 * starts the location tracker, sets up analytics with the profile id and posts success. A failed
 * reply posts the server's error. Other modes only translate the status.
 */
package app.friends;

import androidx.lifecycle.MutableLiveData;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.responses.BaseResponse;
import find.my.cellphone.data.preferences.SavedData;

import app.analytics.AnalyticsUtil;
import app.util.ServiceLocator;

public final class LoginResultForwarder implements CallHandler.OnSuccessListener, CallHandler.OnLoadingListener, CallHandler.OnErrorListener {
    public final int mode;
    public final MutableLiveData liveData;

    public LoginResultForwarder(MutableLiveData liveData, int mode) {
        this.mode = mode;
        this.liveData = liveData;
    }

    @Override
    public void result(Object object) {
        switch (mode) {
            case 0: {
                BaseResponse response = (BaseResponse) object;
                Resource resource;
                // Success is posted last, after the id and sign are stored and the tracker and
                // analytics are set up, so an observer reacting to it finds them in place.
                if (response.isSuccess()) {
                    SavedData.setProfileId(response.getId());
                    SavedData.setSign(response.getValue());
                    startLocationTracker();
                    initAnalytics(response.getId());
                    resource = Resource.success(null);
                } else {
                    resource = Resource.error(response.getError());
                }
                liveData.setValue(resource);
                return;
            }
            default: {
                BaseResponse response = (BaseResponse) object;
                liveData.setValue(toResource(response));
                return;
            }
        }
    }

    private void startLocationTracker() {
        ServiceLocator.getInstance()
                .getLocationTracker()
                .start();
    }

    /**
     * Hands the profile id to analytics first, then logs the sign-in completion event.
     */
    private void initAnalytics(String profileId) {
        AnalyticsUtil.initAnalytics(profileId);
        AnalyticsUtil.trackEvent("google_auth_completed");
    }

    /**
     * Used by modes other than 0: there is no side effect, only the status.
     */
    private Resource toResource(BaseResponse response) {
        return response.isSuccess() ? Resource.success(null) : Resource.error(response.getError());
    }

    @Override
    public void error(String error) {
        liveData.setValue(Resource.error(error));
    }

    @Override
    public void loading() {
        liveData.setValue(Resource.loading());
    }
}
