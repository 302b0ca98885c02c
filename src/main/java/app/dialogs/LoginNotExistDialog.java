/*
 * Frameless dialog telling the user that the entered login has no account, with a later button and
 * a register button. The host sets phoneNumber or email before the view is created. A non-empty
 * phone number wins over the email, choosing both the login shown in the title and the description
 * string.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import clicklisteners.LaterClickListener;
import find.my.cellphone.R;

public class LoginNotExistDialog extends DialogFragment {
    public String phoneNumber;
    public String email;

    public View rootView;
    public LoginNotExistListener listener;

    /**
     * Both fields start empty rather than null, so the isEmpty checks in onCreateView meet null
     * only if a caller assigns it.
     */
    public LoginNotExistDialog() {
        phoneNumber = "";
        email = "";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_FRAME, 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_login_not_exist, container, false);
        TextView titleTextView = rootView.findViewById(R.id.dialog_login_not_exist_title_text_view);
        // For example, an empty phoneNumber with an email set shows the email and the email
        // description. Any non-empty phoneNumber shows the phone number and the phone description,
        // even when email is also set.
        String login = phoneNumber.isEmpty() ? email : phoneNumber;
        // The title resource takes the chosen login as its format argument.
        titleTextView.setText(getString(R.string.dialog_login_not_exist_title, login));
        TextView descriptionTextView = rootView.findViewById(R.id.dialog_login_not_exist_description_text_view);
        int descriptionId = phoneNumber.isEmpty() ? R.string.dialog_login_email_not_exist_description : R.string.dialog_login_phone_number_not_exist_description;
        descriptionTextView.setText(getString(descriptionId));
        Button laterButton = rootView.findViewById(R.id.dialog_login_not_exist_later_button);
        laterButton.setOnClickListener(new LaterClickListener(this, 2));

        Button registerButton = rootView.findViewById(R.id.dialog_login_not_exist_register_button);
        registerButton.setOnClickListener(new TaggedClickListener(this, 1));

        return rootView;
    }

    /**
     * Every callback has an empty body, so a host subclass overrides only the ones it needs.
     */
    public static class LoginNotExistListener {
        public void onDismiss() {
        }

        public void onShow() {
        }

        public void onCancel() {
        }

        public void onConfirm() {
        }

        public void onPhoneNumberDismiss() {
        }

        public void onPhoneNumberConfirm() {
        }

        public void onEmailDismiss() {
        }

        public void onEmailConfirm() {
        }

    }
}
