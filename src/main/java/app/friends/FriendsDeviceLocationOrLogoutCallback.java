/*
 * Turns the success, error and loading callbacks of a CallHandler request into Resource values set
 * on a shared MutableLiveData. The mode given at construction decides how result() reads its
 * payload: 2 for a device-location update response, 4 for a logout response, and any other value
 * for a list of friends. Error and loading handling do not depend on mode.
 */
package app.friends;

import androidx.lifecycle.MutableLiveData;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.responses.BaseResponse;
import find.my.cellphone.data.api.responses.UpdateDeviceLocationResponse;
import find.my.cellphone.data.preferences.SavedData;

import java.util.List;

import app.analytics.AnalyticsUtil;
import app.mapper.FriendMapper;

public final class FriendsDeviceLocationOrLogoutCallback implements CallHandler.OnErrorListener, CallHandler.OnSuccessListener, CallHandler.OnLoadingListener
{
    // Selects which request this callback serves
    public final int mode;

    public final MutableLiveData liveData;

    /**
     * liveData is written with setValue, which LiveData requires to run on the main thread, so
     * these callbacks must be invoked there.
     */
    public FriendsDeviceLocationOrLogoutCallback(MutableLiveData liveData, int mode)
    {
        this.mode = mode;
        this.liveData = liveData;
    }

    @Override
    public void result(Object data)
    {
        switch (mode)
        {
            // Any mode other than 2 or 4 lands here and casts data to List. An empty list yields
            // an empty resource rather than a success with no items.
            default:
                {
                    List friends = (List) data;

                    liveData.setValue(friends.isEmpty() ? Resource.empty() : Resource.success(FriendMapper.fromList(friends)));
                }
                break;
            case 2:
                {
                    UpdateDeviceLocationResponse updateDeviceLocationResponse = (UpdateDeviceLocationResponse) data;

                    Resource resource;

                    // The update only counts when the server reports the value 1
                    if (updateDeviceLocationResponse.isSuccess() && updateDeviceLocationResponse.getValue().equals(1))
                    {
                        AnalyticsUtil.trackEvent("device_location_update_success");

                        resource = Resource.success(null);
                    }
                    else
                    {
                        AnalyticsUtil.trackEvent("device_location_update_fail");

                        // The server's value becomes the error text, so a value of 0 is reported
                        // as the message "0".
                        resource = Resource.error(String.valueOf(updateDeviceLocationResponse.getValue()));
                    }

                    liveData.setValue(resource);
                }
                break;
            case 4:
                {
                    BaseResponse response = (BaseResponse) data;

                    Resource<Void> toUpdate;

                    if (response.isSuccess())
                    {
                        // The profile is reset before success is published, so observers that
                        // react to the success run after the reset.
                        SavedData.resetProfile();

                        toUpdate = Resource.success(null);
                    }
                    else
                    {
                        toUpdate = Resource.error(response.getError());
                    }

                    liveData.setValue(toUpdate);
                }
                break;
        }
    }

    @Override
    public void error(String message)
    {
        // Both branches build the same error resource, so every mode reports failures the same
        // way.
        switch (mode)
        {
            case 0:
                {
                    Resource<Void> toUpdate = Resource.error(message);

                    liveData.setValue(toUpdate);
                }
                break;
            default:
                {
                    Resource<Void> toUpdate = Resource.error(message);

                    liveData.setValue(toUpdate);
                }
                break;
        }
    }

    @Override
    public void loading()
    {
        Resource<Void> toUpdate = Resource.loading();

        liveData.setValue(toUpdate);
    }
}
