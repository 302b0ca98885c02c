/*
 * After a photo upload, reads the response body as the new picture URL, stores it in the given
 * profile and sends the profile to UserRepository.updateUser. The LiveData gets success once that
 * update is started, not when it completes. It gets an error with empty text when the body is
 * empty, is not a web URL, or cannot be read.
 */
package app.friends;

import android.util.Patterns;

import androidx.lifecycle.MutableLiveData;

import find.my.cellphone.data.api.CallHandler;

import okhttp3.ResponseBody;
import users.User;

public final class PhotoUploadForwarder implements CallHandler.OnSuccessListener {

    public final UserRepository repository;

    public final User profile;

    public final MutableLiveData liveData;

    @Override
    public void result(Object object) {
        ResponseBody response = (ResponseBody) object;
        try {
            // string reads the whole body, and an IOException from it is caught below.
            String url = response.string();
            Resource resource;
            // Only a well-formed URL is stored as the new picture
            if (!url.isEmpty() && Patterns.WEB_URL.matcher(url).matches()) {
                profile.photoUrl = url;
                // The LiveData returned by updateUser is not observed here, so its outcome does
                // not reach this result.
                repository.updateUser(profile);
                resource = Resource.success(null);
            } else {
                resource = Resource.error("");
            }
            liveData.setValue(resource);
        } catch (Exception e) {
            liveData.setValue(Resource.error(""));
        }
    }

    public PhotoUploadForwarder(UserRepository repository, User profile, MutableLiveData liveData) {
        this.repository = repository;
        this.profile = profile;
        this.liveData = liveData;
    }
}
