/*
 * Shows a title-less dialog with two password fields, a confirm button and a cancel button.
 * Confirm hands the dialog to DialogClickListener action 0, which reads and validates both fields.
 * Cancel uses ButtonClickListener action 0, which only dismisses.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import find.my.cellphone.R;

public class ChangePasswordDialog extends DialogFragment {
    public View rootView;
    /**
     * Must be assigned before confirm is pressed, because DialogClickListener casts it to a
     * PasswordListener and uses it both to show errors and to submit.
     */
    public ChangePasswordListener listener;

    /**
     * Both fields are assigned in onCreateView and read at confirm time, so they are null until
     * the view exists.
     */
    public EditText newPasswordEdit;
    public EditText repeatPasswordEdit;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // STYLE_NO_TITLE removes the title bar, and a theme of 0 leaves the default dialog theme
        // in place.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_change_password, container, false);
        newPasswordEdit = rootView.findViewById(R.id.dialog_change_password_new_password_edit_text);
        repeatPasswordEdit = rootView.findViewById(R.id.dialog_change_password_new_password_repeat_edit_text);

        Button confirmButton = rootView.findViewById(R.id.dialog_change_password_confirm_button);
        confirmButton.setOnClickListener(new DialogClickListener(this, 0));
        Button cancelButton = rootView.findViewById(R.id.dialog_change_password_cancel_button);
        cancelButton.setOnClickListener(new ButtonClickListener(this, 0));

        return rootView;
    }

    public interface ChangePasswordListener {
    }
}
