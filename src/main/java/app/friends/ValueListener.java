/*
 * Publishes a fixed string on a LiveData after a server reply, with mode choosing whether the
 * reply's success flag is checked.
 */
package app.friends;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.responses.BaseResponse;

public final class ValueListener implements CallHandler.OnSuccessListener {
    public final int mode;
    public final androidx.lifecycle.MutableLiveData liveData;
    public final String value;

    @Override
    public final void result(Object obj) {
        // Mode 0 reports success with value whatever the response says. Any other mode checks
        // isSuccess and reports the response error on failure, the same as the invite listeners.
        switch (mode) {
            case 0:
                BaseResponse baseResponse = (BaseResponse)obj;
                liveData.setValue(Resource.success(value));
                break;
            default:
                BaseResponse response = (BaseResponse)obj;
                Resource resource;
                if (response.isSuccess())
                    resource = Resource.success(value);
                else
                    resource = Resource.error(response.getError());
                liveData.setValue(resource);
                break;
        }
    }

    public ValueListener(androidx.lifecycle.MutableLiveData liveData, String value, int mode) {
        this.mode = mode;
        this.liveData = liveData;
        this.value = value;
    }
}
