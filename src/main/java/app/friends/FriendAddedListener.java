/*
 * Handles the server's reply to adding a friend by publishing a Resource on the LiveData from
 * FriendsRepository. Success carries the friend passed in, and failure carries the response's
 * error.
 */
package app.friends;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.responses.BaseResponse;

import app.analytics.AnalyticsUtil;
import users.User;

public final class FriendAddedListener implements CallHandler.OnSuccessListener {
    public final androidx.lifecycle.MutableLiveData liveData;
    public final User friend;

    @Override
    public final void result(Object obj) {
        BaseResponse response = (BaseResponse)obj;
        Resource resource;
        if (response.isSuccess()) {
            // The analytics event is recorded only on success, before observers see the result.
            AnalyticsUtil.trackEvent("friend_added_with_invite");
            resource = Resource.success(friend);
        } else
            resource = Resource.error(response.getError());
        liveData.setValue(resource);
    }

    public FriendAddedListener(androidx.lifecycle.MutableLiveData liveData, User friend) {
        this.liveData = liveData;
        this.friend = friend;
    }
}
