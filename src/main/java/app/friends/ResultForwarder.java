/*
 * Turns a status-only API reply into a Resource on a LiveData, either success without data or the
 * server's error. It also posts errors raised by the call itself. It does not report loading, so
 * PlacesRepository.addUserToPlace attaches a separate loading listener.
 */
package app.friends;

import androidx.lifecycle.MutableLiveData;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.responses.BaseResponse;

public final class ResultForwarder implements CallHandler.OnErrorListener, CallHandler.OnSuccessListener {
    public final int mode;
    public final MutableLiveData liveData;

    @Override
    public void result(Object object) {
        BaseResponse response = (BaseResponse) object;
        liveData.setValue(toResource(response));
    }

    private Resource toResource(BaseResponse response) {
        return response.isSuccess() ? Resource.success(null) : Resource.error(response.getError());
    }

    @Override
    public void error(String error) {
        liveData.setValue(Resource.error(error));
    }

    public ResultForwarder(MutableLiveData liveData, int mode) {
        this.mode = mode;
        this.liveData = liveData;
    }
}
