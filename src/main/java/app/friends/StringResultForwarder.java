package app.friends;

import androidx.lifecycle.s_2;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.responses.BaseResponse;

public final class StringResultForwarder implements CallHandler.OnSuccessListener {
    public final s_2 liveData;
    public final String value;

    @Override
    public void result(Object object) {
        BaseResponse response = (BaseResponse) object;
        liveData.j(checkLocationStatus(response));
    }

    private Resource checkLocationStatus(BaseResponse response) {
        return response.isSuccess() ? Resource.success(value) : Resource.error(response.getError());
    }

    public StringResultForwarder(s_2 liveData, String value) {
        this.liveData = liveData;
        this.value = value;
    }
}
