/*
 * Frameless confirmation dialog for deleting notifications. onCreateView inflates the layout,
 * fills the description from descriptionText and wires two buttons to separate cancel and confirm
 * click handlers.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import find.my.cellphone.R;

public class DeleteNotificationsDialog extends DialogFragment {

    public static final int ACTION_DELETE = 0;

    public DeleteNotificationsHolder holder;
    /**
     * Read only inside onCreateView, so it must be set before the dialog's view is created to
     * appear in the text.
     */
    public String descriptionText = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME leaves the layout to draw the whole dialog.
        this.setStyle(STYLE_NO_FRAME, 0);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.dialog_delete_notifications, container, false);
        TextView titleTextView = rootView.findViewById(R.id.dialog_delete_notifications_title_text_view);
        TextView descriptionTextView = rootView.findViewById(R.id.dialog_delete_notifications_description_text_view);

        // The description text is formatted into the string resource's placeholder.
        descriptionTextView.setText(getString(R.string.dialog_delete_notifications_description, descriptionText));

        Button cancelButton = rootView.findViewById(R.id.dialog_delete_notifications_cancel_button);
        cancelButton.setOnClickListener(new DeleteNotificationsCancelClickListener(this, 0));

        Button deleteButton = rootView.findViewById(R.id.dialog_delete_notifications_delete_button);
        deleteButton.setOnClickListener(new DeleteNotificationsConfirmClickListener(this, 0));

        return rootView;
    }

    /**
     * Kept as a field so the inflated view stays reachable after onCreateView returns.
     */
    public View rootView;

    public static class DeleteNotificationsHolder {

    }
}
