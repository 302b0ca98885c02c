/*
 * Frameless dialog offering gallery, camera and cancel buttons. Gallery and camera clicks go
 * through MultiActionClickListener and OptionClickListener with action 0. Each calls the matching
 * ChoosePhotoListener method and then dismisses; cancel has its own listener.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import find.my.cellphone.R;

public class ChoosePhotoDialog extends DialogFragment {
    public View rootView;
    /**
     * Must be non-null before gallery or camera is tapped, since those handlers call it without a
     * check.
     */
    public ChoosePhotoListener listener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_FRAME, 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_choose_photo, container, false);

        Button galleryButton = rootView.findViewById(R.id.dialog_choose_photo_gallery_button);
        // Action 0 is the branch in each listener that casts the owner back to ChoosePhotoDialog.
        galleryButton.setOnClickListener(new MultiActionClickListener(this, 0));
        Button cameraButton = rootView.findViewById(R.id.dialog_choose_photo_camera_button);
        cameraButton.setOnClickListener(new OptionClickListener(this, 0));
        Button cancelButton = rootView.findViewById(R.id.dialog_choose_photo_cancel_button);
        cancelButton.setOnClickListener(new ChoosePhotoCancelClickListener(this, 0));

        return rootView;
    }

    /**
     * Handlers call the chosen method first and dismiss the dialog after it returns.
     */
    public interface ChoosePhotoListener {
        void onGalleryClick();

        void onCameraClick();
    }
}
