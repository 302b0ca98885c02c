/*
 * Posts the outcome of profile calls to one MutableLiveData, reading the reply according to the
 * mode. Mode 0 treats it as a BaseResponse and posts success or its error. Every other mode
 * expects a UserInfo, stores its name as the saved profile name, and posts it mapped by
 * FriendMapper.fromUserInfo. Error and loading post the same kind of value whichever mode is set.
 */
package app.friends;

import androidx.lifecycle.MutableLiveData;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.models.UserInfo;
import find.my.cellphone.data.api.responses.BaseResponse;
import find.my.cellphone.data.preferences.SavedData;

import app.mapper.FriendMapper;

public final class ProfileNameCallback implements CallHandler.OnSuccessListener, CallHandler.OnErrorListener, CallHandler.OnLoadingListener
{
    // Selects which request this callback serves
    public final int mode;

    public final MutableLiveData liveData;

    public ProfileNameCallback(MutableLiveData liveData, int mode)
    {
        this.mode = mode;
        this.liveData = liveData;
    }

    @Override
    public void result(Object data)
    {
        switch (mode)
        {
            default:
                {
                    UserInfo user = (UserInfo) data;
                    // The name is saved before the mapped value is posted, so observers reacting
                    // to the update find it already stored. A reply that is not a UserInfo throws
                    // ClassCastException before anything is saved.
                    SavedData.setProfileName(user.getName());
                    liveData.setValue(Resource.success(FriendMapper.fromUserInfo(user)));
                }
                break;
            case 0:
                {
                    BaseResponse response = (BaseResponse) data;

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
            case 1:
                {
                    liveData.setValue(Resource.error(message));
                }
                break;
        }
    }

    @Override
    public void loading()
    {
        switch (mode)
        {
            default:
                {
                    liveData.setValue(Resource.loading());
                }
                break;
            case 2:
                {
                    liveData.setValue(Resource.loading());
                }
                break;
        }
    }
}
