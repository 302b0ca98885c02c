/*
 * Turns the server's reply to an email invite into a Resource on the LiveData returned by
 * FriendsRepository.inviteByEmail. Success carries the locally generated invite code, and failure
 * carries the response's error.
 */
package app.friends;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.responses.BaseResponse;

public final class EmailInviteListener implements CallHandler.OnSuccessListener {
    public final androidx.lifecycle.MutableLiveData liveData;
    public final String inviteCode;

    @Override
    public final void result(Object obj) {
        BaseResponse response = (BaseResponse)obj;
        Resource resource;
        if (response.isSuccess())
            resource = Resource.success(inviteCode);
        else
            resource = Resource.error(response.getError());
        // LiveData.setValue must be called on the main thread, so this callback has to be
        // delivered there.
        liveData.setValue(resource);
    }

    public EmailInviteListener(androidx.lifecycle.MutableLiveData liveData, String inviteCode) {
        this.liveData = liveData;
        this.inviteCode = inviteCode;
    }
}
