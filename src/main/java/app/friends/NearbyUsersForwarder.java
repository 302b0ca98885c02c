/*
 * Translates the callbacks of a nearby-users call into Resource values on a LiveData. Mode 2
 * treats the reply as a bare status response. Any other mode reads a user list and posts empty for
 * a null or empty list, success with NearbyUser objects otherwise, or the server's error on
 * failure. Errors from the call itself are posted unchanged, and loading is not reported.
 */
package app.friends;

import androidx.lifecycle.MutableLiveData;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.responses.BaseResponse;
import find.my.cellphone.data.api.responses.UsersNearbyResponse;

import java.util.ArrayList;
import java.util.List;

import id.NearbyUser;

public final class NearbyUsersForwarder implements CallHandler.OnErrorListener, CallHandler.OnSuccessListener {
    public final int mode;
    public final MutableLiveData liveData;

    @Override
    public void result(Object object) {
        switch (mode) {
            case 2: {
                BaseResponse response = (BaseResponse) object;
                liveData.setValue(toResource(response));
                return;
            }
            default: {
                UsersNearbyResponse response = (UsersNearbyResponse) object;
                liveData.setValue(toResource(response));
                return;
            }
        }
    }

    /**
     * Example: a successful reply with zero users gives Resource.empty, and one with two users
     * gives a success holding two NearbyUser objects.
     */
    private Resource toResource(UsersNearbyResponse response) {
        if (response.isSuccess()) {
            if (response.getUserList() == null || response.getUserList().isEmpty()) {
                return Resource.empty();
            }
            return Resource.success(mapList(response.getUserList()));
        } else {
            return Resource.error(response.getError());
        }
    }

    private Resource toResource(BaseResponse response) {
        return response.isSuccess() ? Resource.success(null) : Resource.error(response.getError());
    }

    /**
     * Copies id, name, avatar URL and distance in metres into each NearbyUser, keeping list order.
     */
    private List<NearbyUser> mapList(List<UsersNearbyResponse.UserNearby> initial) {
        List<NearbyUser> converted = new ArrayList<>();
        if (null != initial && !initial.isEmpty()) {
            for (UsersNearbyResponse.UserNearby item : initial) {
                NearbyUser nearbyUser = new NearbyUser();
                nearbyUser.id = item.getId();
                nearbyUser.name = item.getName();
                nearbyUser.photoUrl = item.getAvatarUrl();
                item.getLastActivityTimestamp();
                nearbyUser.distance = item.getDistanceMeters();
                converted.add(nearbyUser);
            }
        }
        return converted;
    }

    @Override
    public void error(String error) {
        liveData.setValue(Resource.error(error));
    }

    public NearbyUsersForwarder(MutableLiveData liveData, int mode) {
        this.mode = mode;
        this.liveData = liveData;
    }
}
