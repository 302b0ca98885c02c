/*
 * Frameless dialog asking for location permission, holding two layouts in one view. A single allow
 * button serves releases before Android 10 (API 29, Q), and a two-step layout with separate
 * foreground and background allow buttons serves Q and later. Each allow button and the later
 * button get their own click router with action 0, and the SDK check at creation decides which
 * layout is visible.
 */
package app.dialogs;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import find.my.cellphone.R;

public class LocationPermissionDialog extends DialogFragment {
    public View rootView;
    public ConstraintLayout locationLayout;
    public Button allowButton;
    /**
     * The two-step layout; secondCardView inside it holds the background step.
     */
    public ConstraintLayout secondLayout;
    public CardView secondCardView;
    public Button firstAllowButton;
    public Button secondAllowButton;
    public Listener listener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_FRAME, 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_location_permissions, container, false);
        locationLayout = rootView.findViewById(R.id.dialog_location_permissions_layout);
        allowButton = rootView.findViewById(R.id.dialog_location_permissions_allow_button);
        allowButton.setOnClickListener(new LocationAllowClickRouter(this, 0));

        secondLayout = rootView.findViewById(R.id.dialog_location_permissions_q_layout);
        secondCardView = rootView.findViewById(R.id.dialog_location_permissions_q_second_card_view);
        firstAllowButton = rootView.findViewById(R.id.dialog_location_permissions_q_first_allow_button);
        firstAllowButton.setOnClickListener(new ForegroundLocationAllowClickRouter(this, 0));
        secondAllowButton = rootView.findViewById(R.id.dialog_location_permissions_q_second_allow_button);
        secondAllowButton.setOnClickListener(new BackgroundLocationAllowClickRouter(this, 0));

        // From API 29 background location is a separate permission, so the two-step layout
        // replaces the single one. For example, a device on API 28 sees locationLayout, while one
        // on API 30 sees secondLayout with its second card hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            locationLayout.setVisibility(View.GONE);
            secondLayout.setVisibility(View.VISIBLE);
            // Only the foreground step is visible at first; nothing in onCreateView shows the
            // second card again.
            secondCardView.setVisibility(View.GONE);
        } else {
            locationLayout.setVisibility(View.VISIBLE);
            secondLayout.setVisibility(View.GONE);
        }

        Button laterButton = rootView.findViewById(R.id.dialog_location_permissions_later_button);
        laterButton.setOnClickListener(new LocationLaterClickRouter(this, 0));

        return rootView;
    }

    public static final int DEFAULT_FLAG = 0;

    public static class Listener {
    }
}
