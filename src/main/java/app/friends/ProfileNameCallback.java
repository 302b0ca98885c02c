package app.friends;

import androidx.lifecycle.s_2;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.models.UserInfo;
import find.my.cellphone.data.api.responses.BaseResponse;
import find.my.cellphone.data.preferences.SavedData;

import app.mapper.FriendMapper;

public final class ProfileNameCallback implements CallHandler.OnSuccessListener, CallHandler.OnErrorListener, CallHandler.OnLoadingListener
{
    // Selects which request this callback serves
    public final int mode;

    public final s_2 liveData;

    public ProfileNameCallback(s_2 liveData, int mode)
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
                    SavedData.setProfileName(user.getName());
                    liveData.j(Resource.success(FriendMapper.fromUserInfo(user)));
                }
                break;
            case 0:
                {
                    BaseResponse response = (BaseResponse) data;

                    if (response.isSuccess())
                    {
                        liveData.j(Resource.success(null));
                    }
                    else
                    {
                        liveData.j(Resource.error(response.getError()));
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
                    liveData.j(Resource.error(message));
                }
                break;
            case 1:
                {
                    liveData.j(Resource.error(message));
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
                    liveData.j(Resource.loading());
                }
                break;
            case 2:
                {
                    liveData.j(Resource.loading());
                }
                break;
        }
    }
}
