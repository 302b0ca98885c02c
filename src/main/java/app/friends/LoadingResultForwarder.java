/*
 * Reports a status-only API call in full through one LiveData. It posts loading first, then either
 * a transport error message or, from the response, success without data or the server's error
 * text.
 */
package app.friends;

import androidx.lifecycle.MutableLiveData;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.responses.BaseResponse;

public final class LoadingResultForwarder implements CallHandler.OnLoadingListener, CallHandler.OnErrorListener, CallHandler.OnSuccessListener {
    public final int mode;
    public final MutableLiveData liveData;

    @Override
    public void error(String error) {
        liveData.setValue(Resource.error(error));
    }

    @Override
    public void loading() {
        liveData.setValue(Resource.loading());
    }

    @Override
    public void result(Object object) {
        BaseResponse response = (BaseResponse) object;
        liveData.setValue(toResource(response));
    }

    /**
     * isSuccess alone picks the branch; apart from the error text, nothing in the response is
     * read.
     */
    private Resource toResource(BaseResponse response) {
        return response.isSuccess() ? Resource.success(null) : Resource.error(response.getError());
    }

    public LoadingResultForwarder(MutableLiveData liveData, int mode) {
        this.mode = mode;
        this.liveData = liveData;
    }
}
