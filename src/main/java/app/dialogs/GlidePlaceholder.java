package app.dialogs;

import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.tasks.OnFailureListener;

import find.my.cellphone.presentation.ui.launch.LaunchFragment;

import com.bumptech.glide.request.RequestOptions;

// Gives a Glide request a placeholder image; also hands a failed geofence registration to LaunchFragment.
public final class GlidePlaceholder implements OnFailureListener {

    public static RequestBuilder applyPlaceholder(int resId, RequestBuilder requestBuilder) {
        return requestBuilder.apply(new RequestOptions().placeholder(resId));
    }

    @Override
    public void onFailure(Exception e) {
        LaunchFragment.onGeofenceFailure(e);
    }
}
