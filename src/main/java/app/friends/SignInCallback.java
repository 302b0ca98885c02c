/*
 * Reports BaseResponse replies to one MutableLiveData. Mode 0 saves the returned id and value as
 * the profile id and sign and notifies ServiceLocator before posting success. Other modes only
 * post success or the response's error. The class implements no loading listener, so observers get
 * only the final result or error from it.
 */
package app.friends;

import androidx.lifecycle.MutableLiveData;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.responses.BaseResponse;
import find.my.cellphone.data.preferences.SavedData;

import app.util.ServiceLocator;

public final class SignInCallback implements CallHandler.OnSuccessListener, CallHandler.OnErrorListener
{
    // Selects which request this callback serves
    public final int mode;

    public final MutableLiveData liveData;

    public SignInCallback(MutableLiveData liveData, int mode)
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
                    BaseResponse response = (BaseResponse) data;

                    liveData.setValue(response.isSuccess() ? Resource.success(null) : Resource.error(response.getError()));
                }
                break;
            case 0:
                {
                    BaseResponse response = (BaseResponse) data;
                    Resource<Void> toUpdate;

                    // A failed response saves nothing and posts its error. A successful one writes
                    // the id, then the sign, calls onProfileSaved, and posts success only after
                    // that.
                    if (response.isSuccess())
                    {
                        SavedData.setProfileId(response.getId());
                        SavedData.setSign(response.getValue());

                        ServiceLocator.get().onProfileSaved();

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
        // All four branches post Resource.error with the message unchanged, so the mode has no
        // effect on errors.
        switch (mode)
        {
            case 4:
                {
                    liveData.setValue(Resource.error(message));
                }
                break;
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
            case 2:
                {
                    liveData.setValue(Resource.error(message));
                }
                break;
        }
    }
}
