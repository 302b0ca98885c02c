/*
 * Turns network callback results into Resource values posted to one LiveData, reading each result
 * according to an integer mode fixed at construction. Loading and error callbacks post loading or
 * error states whatever the mode. Mode 0 reports a boolean taken from the response id. Modes 1 and
 * 4 report success or error, and mode 4 also resets saved profile data on success. Every other
 * mode treats the result as a list of friends.
 */
package app.friends;

import androidx.lifecycle.MutableLiveData;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.responses.BaseResponse;
import find.my.cellphone.data.preferences.SavedData;

import java.util.List;

import app.mapper.FriendMapper;

public final class AccountRemovalForwarder implements CallHandler.OnSuccessListener, CallHandler.OnLoadingListener, CallHandler.OnErrorListener {
    public final int mode;
    public final MutableLiveData liveData;

    @Override
    public void result(Object object) {
        // Each branch casts the result, so the caller must pair the mode with the matching result
        // type or a ClassCastException is thrown.
        switch (mode) {
            case 0: {
                BaseResponse response = (BaseResponse) object;
                // An id of "0" yields FALSE and any other id yields TRUE.
                Resource resource = response.isSuccess()
                        ? Resource.success(response.getId().equals("0") ? Boolean.FALSE : Boolean.TRUE)
                        : Resource.error(response.getError());
                liveData.setValue(resource);
                return;
            }
            case 1: {
                BaseResponse response = (BaseResponse) object;
                liveData.setValue(toResource(response));
                return;
            }
            case 4: {
                BaseResponse response = (BaseResponse) object;
                Resource resource;
                if (response.isSuccess()) {
                    // The saved profile is cleared before success is posted, so observers already
                    // see the reset state.
                    SavedData.resetProfile();
                    resource = Resource.success(null);
                } else {
                    resource = Resource.error(response.getError());
                }
                liveData.setValue(resource);
                return;
            }
            default: {
                List list = (List) object;
                // An empty list posts an empty state rather than a success with no items.
                liveData.setValue(list.isEmpty() ? Resource.empty() : Resource.success(FriendMapper.fromList(list)));
                return;
            }
        }
    }

    private Resource toResource(BaseResponse response) {
        return response.isSuccess() ? Resource.success(null) : Resource.error(response.getError());
    }

    public AccountRemovalForwarder(MutableLiveData liveData, int mode) {
        this.mode = mode;
        this.liveData = liveData;
    }

    @Override
    public void error(String error) {
        liveData.setValue(Resource.error(error));
    }

    @Override
    public void loading() {
        liveData.setValue(Resource.loading());
    }
}
