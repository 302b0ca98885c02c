/*
 * Posts the outcome of friend-related calls to one MutableLiveData as Resource values, reading the
 * reply according to the mode set at construction. Mode 0 maps a BaseResponse to success or its
 * error. Mode 4 reads a raw ResponseBody and accepts the text only if it is a web URL. Any other
 * mode maps a BaseResponse and logs a friend_added_manually event on success. Loading and error
 * post the same kind of value in every mode.
 */
package app.friends;

import android.util.Patterns;

import androidx.lifecycle.MutableLiveData;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.responses.BaseResponse;

import app.analytics.AnalyticsUtil;
import okhttp3.ResponseBody;

public final class FriendAddCallback implements CallHandler.OnSuccessListener, CallHandler.OnErrorListener, CallHandler.OnLoadingListener
{
    // Selects which request this callback serves
    public final int mode;

    public final MutableLiveData liveData;

    public FriendAddCallback(MutableLiveData liveData, int mode)
    {
        this.mode = mode;
        this.liveData = liveData;
    }

    @Override
    public void result(Object data)
    {
        switch (mode)
        {
            case 0:
                {
                    BaseResponse response = (BaseResponse) data;
                    Resource<Void> toUpdate;

                    toUpdate = response.isSuccess() ? Resource.success(null) : Resource.error(response.getError());

                    liveData.setValue(toUpdate);
                }
                break;
            case 4:
                {
                    ResponseBody responseBody = (ResponseBody) data;

                    String extractedUrl;

                    try
                    {
                        // ResponseBody.string() reads and consumes the whole body, so it can be
                        // read only once. Its IOException, like any other exception in this block,
                        // ends in the catch below.
                        extractedUrl = responseBody.string();

                        Resource resource;

                        // Only a well-formed web URL counts as a result
                        if (extractedUrl.isEmpty() || !Patterns.WEB_URL.matcher(extractedUrl).matches())
                        {
                            // Empty text, or text that does not match Patterns.WEB_URL as a whole
                            // (for example a sentence with spaces), is posted as an error with an
                            // empty message.
                            resource = Resource.error("");
                        }
                        else
                        {
                            resource = Resource.success(extractedUrl);
                        }

                        liveData.setValue(resource);
                    }
                    catch (Exception e)
                    {
                        // A read failure also posts an error with an empty message, so observers
                        // cannot tell it apart from a rejected URL by the message.
                        liveData.setValue(Resource.error(""));
                    }
                }
                break;
            default:
                {
                    BaseResponse baseResponse = (BaseResponse) data;

                    Resource resource;

                    if (baseResponse.isSuccess())
                    {
                        // The event is logged only on success, and before the value is posted.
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
        Resource<Void> toUpdate = Resource.loading();

        liveData.setValue(toUpdate);
    }
}
