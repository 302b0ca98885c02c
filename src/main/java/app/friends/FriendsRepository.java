/*
 * Starts friend-related server calls and hands each result back through a new MutableLiveData that
 * the caller observes. Each method builds a CallHandler, attaches listeners that write into that
 * LiveData, and then fires the request. The LiveData is returned before the reply arrives, so it
 * starts empty. Most requests are authenticated with the saved profile id and a token that
 * getToken derives from it.
 */
package app.friends;

import find.my.cellphone.data.api.Api;
import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.requests.AddRemoveFriendRequest;
import find.my.cellphone.data.api.requests.NewInviteRequest;
import find.my.cellphone.data.preferences.SavedData;

import device.AppInfo;
import app.inviter.InviterSuccessListener;
import users.User;
import app.network.ApiClient;

import java.util.List;
import java.util.UUID;

public final class FriendsRepository extends ApiClient {
    /**
     * Shared instance; it is not assigned inside this class.
     */
    public static FriendsRepository instance;

    public final androidx.lifecycle.MutableLiveData<Resource> addFriend(User user) {
        androidx.lifecycle.MutableLiveData<Resource> mutableLiveData = new androidx.lifecycle.MutableLiveData<>();
        new CallHandler()
                .addOnSuccessListener(new FriendIdCallback(mutableLiveData, 5))
                .addOnErrorListener(new LogoutStatusCallback(mutableLiveData, 5))
                .callApi(((Api)this.api).addFriend(new AddRemoveFriendRequest(SavedData.getProfileId(), getToken(SavedData.getProfileId()), user.id, user.hasInviteCode() ? user.inviteCode : null)));
        return mutableLiveData;
    }

    public final androidx.lifecycle.MutableLiveData<Resource<List<User>>> loadFriends() {
        androidx.lifecycle.MutableLiveData<Resource<List<User>>> mutableLiveData = new androidx.lifecycle.MutableLiveData<>();
        // Unlike the other calls, this one also registers a loading listener alongside the success
        // and error listeners.
        new CallHandler()
                .addOnSuccessListener(new FriendsDeviceLocationOrLogoutCallback(mutableLiveData, 5))
                .addOnLoadingListener(new IdCheckCallback(mutableLiveData, 5))
                .addOnErrorListener(new DeviceLocationCallback(mutableLiveData, 4))
                .callApi(((Api)this.api).getFriends(SavedData.getProfileId(), getToken(SavedData.getProfileId()), "Twin2.4.8"));
        return mutableLiveData;
    }

    public final androidx.lifecycle.MutableLiveData<Resource<User>> loadUser(String id) {
        androidx.lifecycle.MutableLiveData<Resource<User>> mutableLiveData = new androidx.lifecycle.MutableLiveData<>();
        new CallHandler()
                .addOnSuccessListener(new UserInfoCallback(mutableLiveData, 5))
                .addOnErrorListener(new BaseResponseCallback(mutableLiveData, 5))
                .callApi(((Api)this.api).getUser(SavedData.getProfileId(), getToken(SavedData.getProfileId()), id, "Twin2.4.8", AppInfo.INSTANCE.deviceLanguage));
        return mutableLiveData;
    }

    public final androidx.lifecycle.MutableLiveData<Resource<User>> loadInviter(String inviter) {
        androidx.lifecycle.MutableLiveData<Resource<User>> mutableLiveData = new androidx.lifecycle.MutableLiveData<>();
        new CallHandler()
                .addOnSuccessListener(new InviterSuccessListener(this, mutableLiveData, inviter))
                .addOnErrorListener(new LoginResultForwarder(mutableLiveData, 4))
                .callApi(((Api)this.api).getInviter(inviter, ApiClient.buildSignature(inviter)));
        return mutableLiveData;
    }

    public final androidx.lifecycle.MutableLiveData<Resource<String>> inviteByEmail(String name, String email) {
        androidx.lifecycle.MutableLiveData<Resource<String>> mutableLiveData = new androidx.lifecycle.MutableLiveData<>();
        // The invite code is the first 8 characters of a random UUID, for example
        // "3f2a9c1b-7d4e-..." gives "3f2a9c1b". It is created on the client and sent in the
        // request, and it reaches the observer only if the server reports success.
        String inviteCode = UUID.randomUUID().toString().substring(0, 8);
        new CallHandler()
                .addOnSuccessListener(new EmailInviteListener(mutableLiveData, inviteCode))
                .addOnErrorListener(new FavoriteLocationsForwarder(mutableLiveData, 5))
                .callApi(((Api)this.api).inviteContact(NewInviteRequest.inviteByEmail(SavedData.getProfileId(), getToken(SavedData.getProfileId()), name, email, inviteCode)));
        return mutableLiveData;
    }

    public final androidx.lifecycle.MutableLiveData<Resource<String>> inviteByPhone(String name, String phoneNumber) {
        androidx.lifecycle.MutableLiveData<Resource<String>> mutableLiveData = new androidx.lifecycle.MutableLiveData<>();
        // The phone invite uses the same 8-character code scheme as the email invite.
        String inviteCode = UUID.randomUUID().toString().substring(0, 8);
        new CallHandler()
                .addOnSuccessListener(new PhoneInviteListener(mutableLiveData, inviteCode))
                .addOnErrorListener(new ResultForwarder(mutableLiveData, 3))
                .callApi(((Api)this.api).inviteContact(NewInviteRequest.inviteByPhoneNumber(SavedData.getProfileId(), getToken(SavedData.getProfileId()), name, phoneNumber, inviteCode)));
        return mutableLiveData;
    }

    public FriendsRepository(String sign) {
        super(sign);
    }
}
