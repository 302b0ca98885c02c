/*
 * Posts the outcome of a status-only call and, on success, returns the string given at
 * construction rather than anything from the response.
 */
package app.friends;

import androidx.lifecycle.MutableLiveData;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.responses.BaseResponse;

public final class LocationNameForwarder implements CallHandler.OnSuccessListener {
    public final MutableLiveData liveData;
    /**
     * In UserRepository.getLocationByPhone this is the request id generated before the call, so
     * the observer receives that id on success.
     */
    public final String value;

    @Override
    public void result(Object object) {
        BaseResponse response = (BaseResponse) object;
        liveData.setValue(toResource(response));
    }

    private Resource toResource(BaseResponse response) {
        return response.isSuccess() ? Resource.success(value) : Resource.error(response.getError());
    }

    public LocationNameForwarder(MutableLiveData liveData, String value) {
        this.liveData = liveData;
        this.value = value;
    }
}
