/*
 * Posts Resource states for friend and id requests into one MutableLiveData, switching on the mode
 * chosen at construction. Every mode reads a BaseResponse. Mode 1 posts success or the error, and
 * mode 3 posts the returned id or empty. Other modes post success or the error, logging a
 * friend_added_manually event on success. Loading and error do not depend on mode.
 */
package app.friends;

import androidx.lifecycle.MutableLiveData;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.responses.BaseResponse;

import app.analytics.AnalyticsUtil;

public final class FriendIdCallback implements CallHandler.OnLoadingListener, CallHandler.OnSuccessListener, CallHandler.OnErrorListener
{
    // Selects which request this callback serves
    public final int mode;

    public final MutableLiveData liveData;

    public FriendIdCallback(MutableLiveData liveData, int mode)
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
    public void result(Object response)
    {
        switch (mode)
        {
            case 1:
                {
                    BaseResponse responseBase = (BaseResponse) response;

                    liveData.setValue(responseBase.isSuccess() ? Resource.success(null): Resource.error(responseBase.getError()));
                }
                break;
            case 3:
                {
                    BaseResponse idResponse = (BaseResponse) response;

                    // Mode 3 drops the error of a failed response and posts empty instead, so
                    // result yields either the id string or empty, never an error; failures passed
                    // to error still post errors.
                    Resource<String> toUpdate = idResponse.isSuccess() ? Resource.success(idResponse.getId()) : Resource.empty();

                    liveData.setValue(toUpdate);
                }
                break;
            default:
                {
                    BaseResponse baseResponse = (BaseResponse) response;

                    Resource resource;

                    if (baseResponse.isSuccess())
                    {
                        // Logged before posting, and only when the response succeeded.
                        AnalyticsUtil.trackEvent("friend_added_manually");

                        resource = Resource.success(null);
                    }
                    else
                    {
                        resource = Resource.error(baseResponse.getError());
                    }

                    liveData.setValue(resource);
                }
                break;
        }
    }

    @Override
    public void error(String message)
    {
        switch (mode)
        {
            default:
                {
                    liveData.setValue(Resource.error(message));
                }
                break;
            case 2:
                {
                    liveData.setValue(Resource.error(message));
                }
                break;
        }
    }
}
