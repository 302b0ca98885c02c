/*
 * Maps a BaseResponse call onto Resource states in one MutableLiveData, with the branch picked by
 * the mode given at construction. Loading and error post the same kind of value in every mode.
 * Only result differs: mode 2 reports a failed response as an error carrying the server's message,
 * and every other mode reports it as empty.
 */
package app.friends;

import androidx.lifecycle.MutableLiveData;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.responses.BaseResponse;

public final class BaseResponseCallback implements CallHandler.OnErrorListener, CallHandler.OnLoadingListener, CallHandler.OnSuccessListener
{
    // Selects which request this callback serves
    public final int mode;

    public final MutableLiveData liveData;

    public BaseResponseCallback(MutableLiveData liveData, int mode)
    {
        this.mode = mode;
        this.liveData = liveData;
    }

    @Override
    public void error(String message)
    {
        // All three branches post Resource.error with the message unchanged.
        switch (mode)
        {
            case 4:
                {
                    liveData.setValue(Resource.error(message));
                }
                break;
            case 0:
                {
                    liveData.setValue(Resource.error(message));
                }
                break;
            default:
                {
                    liveData.setValue(Resource.error(message));
                }
                break;
        }
    }

    @Override
    public void result(Object data)
    {
        switch (mode)
        {
            // A response whose isSuccess is false is posted as Resource.empty rather than as an
            // error, so its error text never reaches observers in these modes.
            default:
                {
                    BaseResponse responseBase = (BaseResponse) data;

                    if (responseBase.isSuccess())
                    {
                        liveData.setValue(Resource.success(null));
                    }
                    else
                    {
                        liveData.setValue(Resource.empty());
                    }
                }
                break;
            case 2:
                {
                    BaseResponse response = (BaseResponse) data;

                    Resource<Void> toUpdate = response.isSuccess() ? Resource.success(null) : Resource.error(response.getError());

                    liveData.setValue(toUpdate);
                }
                break;
        }
    }

    @Override
    public void loading()
    {
        liveData.setValue(Resource.loading());
    }
}
