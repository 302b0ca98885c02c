/*
 * Reports the state of a device location request through one MutableLiveData: loading, then either
 * success with no payload or an error carrying the server's or the caller's message. Result
 * handling is the same in every mode. Only error in mode 2 differs, recording a
 * device_location_update_fail analytics event before posting.
 */
package app.friends;

import androidx.lifecycle.MutableLiveData;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.responses.BaseResponse;

import app.analytics.AnalyticsUtil;

public final class DeviceLocationCallback implements CallHandler.OnLoadingListener, CallHandler.OnErrorListener, CallHandler.OnSuccessListener
{
    // Selects which request this callback serves
    public final int mode;

    public final MutableLiveData liveData;

    public DeviceLocationCallback(MutableLiveData liveData, int mode)
    {
        this.mode = mode;
        this.liveData = liveData;
    }

    @Override
    public void loading()
    {
        Resource<Void> toUpdate = Resource.loading();

        liveData.setValue(toUpdate);
    }

    @Override
    public void error(String message)
    {
        switch (mode)
        {
            default:
                {
                    Resource<Void> toUpdate = Resource.error(message);

                    liveData.setValue(toUpdate);
                }
                break;
            case 1:
                {
                    Resource<Void> toUpdate = Resource.error(message);

                    liveData.setValue(toUpdate);
                }
                break;
            case 2:
                {
                    // The event is tracked before the error is posted, and only for failures
                    // delivered through error. A response with isSuccess false that reaches result
                    // is posted as an error without this event.
                    AnalyticsUtil.trackEvent("device_location_update_fail");

                    Resource<Void> toUpdate = Resource.error(message);

                    liveData.setValue(toUpdate);
                }
                break;
        }
    }

    @Override
    public void result(Object data)
    {
        BaseResponse response = (BaseResponse) data;

        Resource<Void> toUpdate = response.isSuccess() ? Resource.success(null) : Resource.error(response.getError());

        liveData.setValue(toUpdate);
    }
}
