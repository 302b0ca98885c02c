package app.inviter;

import androidx.lifecycle.MutableLiveData;

import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.models.UserInfo;
import find.my.cellphone.data.api.requests.AddRemoveFriendRequest;
import find.my.cellphone.data.api.responses.BaseResponse;
import find.my.cellphone.data.preferences.SavedData;

import app.friends.FriendAddedListener;
import app.friends.FriendsRepository;
import app.friends.LoginResultForwarder;
import app.friends.Resource;
import app.mapper.FriendMapper;
import device.AppInfo;
import users.User;

// The inviter's id came back for an invite code: load the inviter and add them as a friend, with the code as proof of the invite.
public final class InviterSuccessListener implements CallHandler.OnSuccessListener {
    public final FriendsRepository repository;
    public final MutableLiveData liveData;
    public final String inviteCode;

    @Override
    public void result(Object obj) {
        BaseResponse response = (BaseResponse) obj;
        if (!response.isSuccess()) {
            liveData.setValue(Resource.error(response.getError()));
            return;
        }
        // the inviter's profile first, so that the result names the new friend
        new CallHandler()
                .addOnSuccessListener(info -> addFriend(FriendMapper.fromUserInfo((UserInfo) info)))
                .addOnErrorListener(new LoginResultForwarder(liveData, 4))
                .callApi(((Api) repository.api).getUser(SavedData.getProfileId(), repository.getToken(SavedData.getProfileId()),
                        response.getId(), "Twin2.4.8", AppInfo.INSTANCE.deviceLanguage));
    }

    private void addFriend(User inviter) {
        new CallHandler()
                .addOnSuccessListener(new FriendAddedListener(liveData, inviter))
                .addOnErrorListener(new LoginResultForwarder(liveData, 4))
                .callApi(((Api) repository.api).addFriend(new AddRemoveFriendRequest(SavedData.getProfileId(),
                        repository.getToken(SavedData.getProfileId()), inviter.id, inviteCode)));
    }

    public InviterSuccessListener(FriendsRepository repository, MutableLiveData liveData, String inviteCode) {
        this.repository = repository;
        this.liveData = liveData;
        this.inviteCode = inviteCode;
    }
}
