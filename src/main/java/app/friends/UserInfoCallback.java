package app.friends;

import androidx.lifecycle.s_2;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.models.UserInfo;
import find.my.cellphone.data.api.responses.BaseResponse;

import app.mapper.FriendMapper;

public final class UserInfoCallback implements CallHandler.OnLoadingListener, CallHandler.OnSuccessListener, CallHandler.OnErrorListener
{
    // Selects which request this callback serves
    public final int mode;

    public final s_2 liveData;

    public UserInfoCallback(s_2 liveData, int mode)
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
                    liveData.j(Resource.loading());
                }
                break;
            default:
                {
                    liveData.j(Resource.loading());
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
                    UserInfo userInfo = (UserInfo) data;

                    liveData.j(Resource.success(FriendMapper.fromUserInfo(userInfo)));
                }
                break;
            case 1:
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
            case 2:
                {
                    liveData.j(Resource.error(message));
                }
                break;
        }
    }
}
