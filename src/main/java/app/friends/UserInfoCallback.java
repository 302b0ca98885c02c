/*
 * Posts user info replies to one MutableLiveData. Mode 1 treats the reply as a BaseResponse and
 * posts success or its error. Every other mode expects a UserInfo and posts it mapped by
 * FriendMapper.fromUserInfo. Unlike ProfileNameCallback, nothing is saved locally. Loading and
 * error post the same kind of value whatever the mode.
 */
package app.friends;

import androidx.lifecycle.MutableLiveData;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.models.UserInfo;
import find.my.cellphone.data.api.responses.BaseResponse;

import app.mapper.FriendMapper;

public final class UserInfoCallback implements CallHandler.OnLoadingListener, CallHandler.OnSuccessListener, CallHandler.OnErrorListener
{
    // Selects which request this callback serves
    public final int mode;

    public final MutableLiveData liveData;

    public UserInfoCallback(MutableLiveData liveData, int mode)
    {
        this.mode = mode;
        this.liveData = liveData;
    }

    @Override
    public void loading()
    {
        switch (mode)
        {
            case 0:
                {
                    liveData.setValue(Resource.loading());
                }
                break;
            default:
                {
                    liveData.setValue(Resource.loading());
                }
                break;
        }
    }

    @Override
    public void result(Object data)
    {
        switch (mode)
        {
            default:
                {
                    // A reply that is not a UserInfo throws ClassCastException here, so the mode
                    // must match the request this callback is attached to.
                    UserInfo userInfo = (UserInfo) data;

                    liveData.setValue(Resource.success(FriendMapper.fromUserInfo(userInfo)));
                }
                break;
            case 1:
                {
                    BaseResponse response = (BaseResponse) data;

                    // An unsuccessful response posts its error text; success carries no payload.
                    if (response.isSuccess())
                    {
                        liveData.setValue(Resource.success(null));
                    }
                    else
                    {
                        liveData.setValue(Resource.error(response.getError()));
                    }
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
