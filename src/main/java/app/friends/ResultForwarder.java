package app.friends;

import androidx.lifecycle.s_2;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.responses.BaseResponse;

public final class ResultForwarder implements CallHandler.OnErrorListener, CallHandler.OnSuccessListener {
    public final int mode;
    public final s_2 liveData;

    @Override
    public void result(Object object) {
        BaseResponse response = (BaseResponse) object;
        liveData.j(checkLocationStatus(response));
    }

    private Resource checkLocationStatus(BaseResponse response) {
        return response.isSuccess() ? Resource.success(null) : Resource.error(response.getError());
    }

    @Override
    public void error(String error) {
        liveData.j(Resource.error(error));
    }

    public ResultForwarder(s_2 liveData, int mode) {
        this.mode = mode;
        this.liveData = liveData;
    }
}
