/*
 * Frameless confirmation dialog for logging out, with a cancel and a confirm button. Each button
 * is handed to a click listener with action 1 and this dialog as owner. The class only inflates
 * its layout and wires the buttons.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import find.my.cellphone.R;

public class LogoutDialog extends DialogFragment {
    public View rootView;
    /**
     * Public and assigned by the host before showing; nothing in this class reads it.
     */
    public LogoutListener listener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // STYLE_NO_FRAME drops the platform dialog frame, so the layout supplies its own
        // background.
        setStyle(STYLE_NO_FRAME, 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_logout, container, false);
        Button cancelButton = rootView.findViewById(R.id.dialog_logout_cancel_button);
        cancelButton.setOnClickListener(new ActionClickListener(this, 1));

        Button confirmButton = rootView.findViewById(R.id.dialog_logout_confirm_button);
        confirmButton.setOnClickListener(new DialogActionListener(this, 1));

        return rootView;
    }

    public static class LogoutListener {
    }
}
