/*
 * Frameless informational dialog whose only interactive element is a close image. The image is
 * wired to a RatingActionListener with action 1 and this dialog as owner, and the dialog keeps no
 * listener or other state beyond its root view.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import find.my.cellphone.R;

public class MultiDeviceSupportDialog extends DialogFragment {
    public View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // STYLE_NO_FRAME with theme 0 drops the dialog frame and keeps the default theme, so the
        // layout supplies the visible background.
        setStyle(STYLE_NO_FRAME, 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_multi_device_support, container, false);
        ImageView closeImage = rootView.findViewById(R.id.dialog_multi_device_support_close_image_view);
        closeImage.setOnClickListener(new RatingActionListener(this, 1));

        return rootView;
    }
}
