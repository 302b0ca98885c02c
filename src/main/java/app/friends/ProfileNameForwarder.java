/*
 * Handles the reply to a profile update. On success it saves the profile's name to SavedData and
 * posts success without data; otherwise it posts the server's error.
 */
package app.friends;

import androidx.lifecycle.MutableLiveData;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.responses.BaseResponse;
import find.my.cellphone.data.preferences.SavedData;

import users.User;

public final class ProfileNameForwarder implements CallHandler.OnSuccessListener {
    public final User profile;
    public final MutableLiveData liveData;

    @Override
    public void result(Object object) {
        BaseResponse response = (BaseResponse) object;
        liveData.setValue(toResource(response));
    }

    private Resource toResource(BaseResponse response) {
        if (response.isSuccess()) {
            // The name is saved only after the server confirms, so a rejected update leaves the
            // stored name unchanged.
            SavedData.setProfileName(profile.name);
            return Resource.success(null);
        } else {
            return Resource.error(response.getError());
        }
    }

    public ProfileNameForwarder(MutableLiveData liveData, User profile) {
        this.profile = profile;
        this.liveData = liveData;
    }
}
