package app.friends;

import androidx.lifecycle.s_2;

import find.my.cellphone.data.api.CallHandler;
import find.my.cellphone.data.api.responses.BaseResponse;
import find.my.cellphone.data.preferences.SavedData;

import app.model.User;

public final class ProfileNameForwarder implements CallHandler.OnSuccessListener {
    public final User profile;
    public final s_2 liveData;

    @Override
    public void result(Object object) {
        BaseResponse response = (BaseResponse) object;
        liveData.j(checkLocationStatus(response));
    }

    private Resource checkLocationStatus(BaseResponse response) {
        if (response.isSuccess()) {
            SavedData.setProfileName(profile.name);
            return Resource.success(null);
        } else {
            return Resource.error(response.getError());
        }
    }

    public ProfileNameForwarder(s_2 liveData, User profile) {
        this.profile = profile;
        this.liveData = liveData;
    }
}
