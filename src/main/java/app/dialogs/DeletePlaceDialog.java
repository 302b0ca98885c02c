/*
 * Frameless confirmation dialog for deleting a place. Both buttons dismiss the dialog and then
 * call the matching hook on holder: cancel does so in a lambda here, and delete does so through
 * ProfilePlacesClickListener kind 0. holder must therefore be set before either button is clicked.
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

public class DeletePlaceDialog extends DialogFragment {

    public static final int ACTION_DELETE = 0;

    public DeletePlaceHolder holder;
    /**
     * Read only in onCreateView and formatted into the description string, so it must be set
     * before the view is created.
     */
    public String descriptionText = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NO_FRAME, 0);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.dialog_delete_place, container, false);
        TextView titleTextView = rootView.findViewById(R.id.dialog_delete_place_title_text_view);
        TextView descriptionTextView = rootView.findViewById(R.id.dialog_delete_place_description_text_view);

        descriptionTextView.setText(getString(R.string.dialog_delete_place_description, descriptionText));

        Button cancelButton = rootView.findViewById(R.id.dialog_delete_place_cancel_button);
        // Dismisses before calling the hook, so the hook runs after the dialog has started
        // closing.
        cancelButton.setOnClickListener(v -> { dismiss(); holder.onCancelClick(); });

        Button deleteButton = rootView.findViewById(R.id.dialog_delete_place_delete_button);
        deleteButton.setOnClickListener(new ProfilePlacesClickListener(this, 0));

        return rootView;
    }

    public View rootView;

    /**
     * Both hooks are empty here, so a plain instance does nothing beyond the dismiss.
     */
    public static class DeletePlaceHolder {
        public void onCancelClick() {
        }

        public void onDeleteClick() {
        }
    }
}
