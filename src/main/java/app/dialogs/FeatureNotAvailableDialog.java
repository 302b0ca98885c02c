/*
 * Frameless dialog with a single okay button that closes it through NavigationClickListener kind
 * 0. RatingDialog alert types 2 and 3 lead here.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import find.my.cellphone.R;

public class FeatureNotAvailableDialog extends androidx.fragment.app.DialogFragment {

    public static final int ACTION_OKAY = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME leaves the layout to draw the whole dialog.
        this.setStyle(STYLE_NO_FRAME, 0);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.dialog_feature_is_not_available, container, false);

        Button okayButton = rootView.findViewById(R.id.dialog_feature_is_not_available_okay_button);
        okayButton.setOnClickListener(new NavigationClickListener(this, 0));

        return rootView;
    }

    /**
     * Kept as a field so the inflated view stays reachable after onCreateView returns.
     */
    public View rootView;

}
