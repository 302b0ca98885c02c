/*
 * Delivers two kinds of result to one MutableLiveData, chosen by mode. Mode 2 reads an
 * IsLoggedOutResponse and posts whether the account is logged out, clearing the saved profile when
 * it is. Every other mode takes a plain list of friends and posts it mapped through
 * FriendMapper.fromList. Loading and error post the same kind of value whatever the mode.
 */
package app.friends;

import androidx.lifecycle.MutableLiveData;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.responses.IsLoggedOutResponse;
import find.my.cellphone.data.preferences.SavedData;

import java.util.List;

import app.mapper.FriendMapper;

public final class LogoutStatusCallback implements CallHandler.OnErrorListener, CallHandler.OnLoadingListener, CallHandler.OnSuccessListener
{
    // Selects which request this callback serves
    public final int mode;

    public final MutableLiveData liveData;

    public LogoutStatusCallback(MutableLiveData liveData, int mode)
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
                    // A raw List is accepted here; an empty list posts Resource.empty, and
                    // FriendMapper.fromList runs only on a non-empty one.
                    List friends = (List) data;

                    liveData.setValue(friends.isEmpty() ? Resource.empty() : Resource.success(FriendMapper.fromList(friends)));
                }
                break;
            case 2:
                {
                    IsLoggedOutResponse isLoggedOutResponse = (IsLoggedOutResponse) data;

                    Resource<Boolean> toUpdate;

                    if (isLoggedOutResponse.isSuccess())
                    {
                        // A server-side logout also clears the local profile
                        if (isLoggedOutResponse.getValue().isLoggedOut())
                        {
                            SavedData.resetProfile();
                        }

                        // The flag is posted after the reset, so observers get true only once the
                        // saved profile has been cleared; false leaves the profile untouched.
                        toUpdate = Resource.success(isLoggedOutResponse.getValue().isLoggedOut());
                    }
                    else
                    {
                        toUpdate = Resource.error(isLoggedOutResponse.getError());
                    }

                    liveData.setValue(toUpdate);
                }
                break;
        }
    }

    @Override
    public void error(String message)
    {
        switch (mode)
        {
            // Every branch posts Resource.error with the message unchanged.
            case 0:
                {
                    Resource<Boolean> toUpdate = Resource.error(message);

                    liveData.setValue(toUpdate);
                }
                break;
            default:
                {
                    Resource<Boolean> toUpdate = Resource.error(message);

                    liveData.setValue(toUpdate);
                }
                break;
            case 3:
                {
                    Resource<Boolean> toUpdate = Resource.error(message);

                    liveData.setValue(toUpdate);
                }
                break;
        }
    }

    @Override
    public void loading()
    {
        Resource<Boolean> toUpdate = Resource.loading();

        liveData.setValue(toUpdate);
    }
}
