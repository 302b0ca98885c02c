/*
 * Shows a frameless dialog asking for contacts permission, with an agreement text whose links
 * respond to taps and two buttons, later and confirm. onCreate sets the frameless style before any
 * view exists. onCreateView wires each button to its own listener class, built with this fragment
 * and kind 0. The public listener field carries a callback whose default methods do nothing.
 */
package app.dialogs;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import find.my.cellphone.R;

public class ContactsPermissionsDialogFragment extends DialogFragment {

    public static final int DEFAULT_MODE = 0;

    public ContactsPermissionsListener listener;

    public View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate
        // rather than onCreateView.
        setStyle(STYLE_NO_FRAME, 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_contacts_permissions, container, false);

        TextView agreementTextView = rootView.findViewById(R.id.dialog_contacts_permissions_agreement_text_view);
        // Without LinkMovementMethod, links in the agreement text would show but not react to
        // taps.
        agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());

        ((Button) rootView.findViewById(R.id.dialog_contacts_permissions_later_button)).setOnClickListener(new ContactsPermissionsLaterClickListener(this, 0));
        ((Button) rootView.findViewById(R.id.dialog_contacts_permissions_confirm_button)).setOnClickListener(new ContactsPermissionsConfirmClickListener(this, 0));

        return rootView;
    }

    /**
     * Both outcomes are empty by default, so a subclass overrides only the ones it needs.
     */
    public static class ContactsPermissionsListener {
        public void onGranted() {
        }

        public void onNotGranted() {
        }
    }
}
