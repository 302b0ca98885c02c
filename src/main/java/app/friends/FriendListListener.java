/*
 * Feeds Resource states into one MutableLiveData from CallHandler's loading, error and success
 * callbacks. In result(), mode 2 reads the payload as a BaseResponse and reports only whether it
 * succeeded. Every other mode treats the payload as a friend list and maps it with FriendMapper.
 * Errors are always published as Resource.error with the given text.
 */
package app.friends;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.responses.BaseResponse;

import app.mapper.FriendMapper;

import java.util.List;

public final class FriendListListener implements CallHandler.OnErrorListener, CallHandler.OnLoadingListener, CallHandler.OnSuccessListener {
    public final int mode;
    public final androidx.lifecycle.MutableLiveData liveData;

    public FriendListListener(androidx.lifecycle.MutableLiveData liveData, int mode) {
        this.mode = mode;
        this.liveData = liveData;
    }

    @Override
    public final void error(String error) {
        Resource resource = Resource.error(error);
        liveData.setValue(resource);
    }

    @Override
    public final void loading() {
        switch (mode) {
            case 1: liveData.setValue(Resource.loading()); break;
            default: liveData.setValue(Resource.loading()); break;
        }
    }

    @Override
    public final void result(Object obj) {
        switch (mode) {
            // Mode 2 publishes success(null) when isSuccess() is true; otherwise it publishes
            // getError() as an error.
            case 2: {
                BaseResponse response = (BaseResponse)obj;
                liveData.setValue(response.isSuccess() ? Resource.success(null) : Resource.error(response.getError()));
                break;
            } default: {
                // With no friends the list is empty and the observer gets empty(). With three
                // friends it gets success wrapping FriendMapper.fromList of all three.
                List list = (List)obj;
                Resource resource;
                if (list.isEmpty())
                    resource = Resource.empty();
                else
                    resource = Resource.success(FriendMapper.fromList(list));
                liveData.setValue(resource);
                break;
            }
        }
    }
}
