package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hsalf.smilerating.SmileRating;

import find.my.cellphone.R;

import cd.AlertData;

public class RatingDialog extends androidx.fragment.app.DialogFragment {

    public static final int ACTION_RATE = 0;

    public AlertData ratingInfo;
    public RatingDialogListener listener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the other dialogs here, this uses STYLE_NO_TITLE, so the window keeps its frame.
        this.setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.dialog_alert, container, false);
        titleView = rootView.findViewById(R.id.dialog_alert_title_text_view);
        bodyView = rootView.findViewById(R.id.dialog_alert_body_text_view);
        confirmButton = rootView.findViewById(R.id.dialog_alert_confirm_button);
        cancelButton = rootView.findViewById(R.id.dialog_alert_cancel_button);

        ratingView = rootView.findViewById(R.id.dialog_alert_rating_view);

        // Labels the five faces by index 0 to 4, from worst to best.
        ratingView.setNameForSmile(0, getString(R.string.dialog_alert_rating_terrible));
        ratingView.setNameForSmile(1, getString(R.string.dialog_alert_rating_bad));
        ratingView.setNameForSmile(2, getString(R.string.dialog_alert_rating_okay));
        ratingView.setNameForSmile(3, getString(R.string.dialog_alert_rating_good));
        ratingView.setNameForSmile(4, getString(R.string.dialog_alert_rating_great));

        // Without info or a type, the else branch dismisses, but the inflated view is still
        // returned.
        if (ratingInfo != null && ratingInfo.type != null) {
            titleView.setText(ratingInfo.title);
            bodyView.setText(ratingInfo.message);
            ratingView.setVisibility(View.GONE);
            cancelButton.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);

            // Bound for every known type, but it only has an effect in types 0 and 1, since 2, 3
            // and 4 hide the cancel button.
            cancelButton.setOnClickListener(v -> dismiss());

            // alert types are told apart by their position in the enum
            switch (ratingInfo.type.ordinal()) {
                case 0: {
                    this.setCancelable(true);

                    // getDialog() may return null here, so the Dialog is only updated when it
                    // exists.
                    Dialog dialog = this.getDialog();
                    if (dialog != null) {
                        dialog.setCancelable(true);
                    }

                    confirmButton.setText(R.string.dialog_alert_rate_it);
                    cancelButton.setText(R.string.dialog_alert_no_thanks);
                    // TaggedClickListener kind 0 dismisses and then opens the url.
                    confirmButton.setOnClickListener(new TaggedClickListener(this, 0));
                    break;
                }
                case 1: {
                    this.setCancelable(true);

                    Dialog dialog = this.getDialog();
                    if (dialog != null) {
                        dialog.setCancelable(true);
                    }
                    confirmButton.setText(R.string.dialog_alert_rate_it);
                    cancelButton.setText(R.string.dialog_alert_no_thanks);
                    // Only this type shows the smiley scale; ActionClickListener kind 0 reads its
                    // rating to choose between mail and url.
                    ratingView.setVisibility(View.VISIBLE);
                    confirmButton.setOnClickListener(new ActionClickListener(this, 0));
                    break;
                }
                case 2:
                case 3: {
                    // Blocks back and outside taps; the cancel button is hidden, so the confirm
                    // button is the only way out.
                    this.setCancelable(false);

                    Dialog dialog = this.getDialog();
                    if (dialog != null) {
                        dialog.setCancelable(false);
                    }
                    confirmButton.setText(R.string.dialog_alert_get_it);
                    cancelButton.setVisibility(View.GONE);
                    // DialogActionListener kind 0 restores cancelability, dismisses and shows
                    // FeatureNotAvailableDialog.
                    confirmButton.setOnClickListener(new DialogActionListener(this, 0));
                    break;
                }
                case 4: {
                    this.setCancelable(false);

                    Dialog dialog = this.getDialog();
                    if (dialog != null) {
                        dialog.setCancelable(false);
                    }
                    confirmButton.setText(R.string.dialog_alert_confirm);
                    cancelButton.setVisibility(View.GONE);
                    // RatingActionListener kind 0 opens the url without dismissing, so with no
                    // cancel button the dialog stays open.
                    confirmButton.setOnClickListener(new RatingActionListener(this, 0));
                    break;
                }
                default:
                    dismiss();
            }

        } else {
            dismiss();
        }

        return rootView;
    }

    /**
     * Kept as fields because the click handlers read ratingView after onCreateView returns.
     */
    public TextView titleView;
    public TextView bodyView;
    public Button confirmButton;
    public Button cancelButton;
    public SmileRating ratingView;
    public View rootView;

    /**
     * Declares no members; the click handlers cast it to MapFragment.AlertCallback to reach the
     * owner fragment.
     */
    public interface RatingDialogListener {

    }
}
