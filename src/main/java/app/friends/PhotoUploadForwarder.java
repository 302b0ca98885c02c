package app.friends;

import android.util.Patterns;

import androidx.lifecycle.s_2;

import find.my.cellphone.data.api.CallHandler;

import app.model.User;
import kg.d0_2;

public final class PhotoUploadForwarder implements CallHandler.OnSuccessListener {

    public final UserRepository repository;

    public final User profile;

    public final s_2 liveData;

    @Override
    public void result(Object object) {
        d0_2 response = (d0_2) object;
        try {
            String url = response.f();
            Resource resource;
            // Only a well-formed URL is stored as the new picture
            if (!url.isEmpty() && Patterns.WEB_URL.matcher(url).matches()) {
                profile.pictureUrl = url;
                repository.updateUser2(profile);
                resource = Resource.success(null);
            } else {
                resource = Resource.error("");
            }
            liveData.j(resource);
        } catch (Exception e) {
            liveData.j(Resource.error(""));
        }
    }

    public PhotoUploadForwarder(UserRepository repository, User profile, s_2 liveData) {
        this.repository = repository;
        this.profile = profile;
        this.liveData = liveData;
    }
}
