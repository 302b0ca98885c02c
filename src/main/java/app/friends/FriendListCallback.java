/*
 * Turns CallHandler callbacks into Resource states on one MutableLiveData, so an observer sees
 * loading and then an error, an empty marker or a success value. The mode given at construction
 * decides how result() reads its payload: mode 3 expects a BaseResponse, and any other mode
 * expects a list of friends passed through FriendMapper. MutableLiveData.setValue must run on the
 * main thread, so the handler has to call these methods there.
 */
package app.friends;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.responses.BaseResponse;

import app.mapper.FriendMapper;

import java.util.List;

public final class FriendListCallback implements CallHandler.OnLoadingListener, CallHandler.OnErrorListener, CallHandler.OnSuccessListener {
    public final androidx.lifecycle.MutableLiveData liveData;
    public final int mode;

    @Override
    public final void error(String error) {
        switch (mode) {
            case 2: liveData.setValue(Resource.error(error)); break;
            default: liveData.setValue(Resource.error(error)); break;
        }
    }

    @Override
    public final void loading() {
        switch (mode) {
            case 0: liveData.setValue(Resource.loading()); break;
            default: liveData.setValue(Resource.loading()); break;
        }
    }

    @Override
    public final void result(Object obj) {
        switch (mode) {
            case 3: {
                BaseResponse baseResponse = (BaseResponse)obj;
                // Mode 3 ignores any response body: a successful BaseResponse publishes
                // success(null), and a failed one publishes its error text.
                liveData.setValue(baseResponse.isSuccess() ? Resource.success(null) : Resource.error(baseResponse.getError()));
                break;
            }
            default: {
                // Any mode other than 3 casts the payload to List, so a payload of another type
                // throws ClassCastException here.
                List friends = (List)obj;
                Resource resource;
                // An empty list publishes Resource.empty() and skips the mapper.
                if (friends.isEmpty())
                    resource = Resource.empty();
                else resource = Resource.success(FriendMapper.fromList(friends));
                liveData.setValue(resource);
                break;
            }
        }
    }

    public FriendListCallback(androidx.lifecycle.MutableLiveData liveData, int mode) {
        this.mode = mode;
        this.liveData = liveData;
    }
}
