package clicklisteners;

import android.view.View;

import app.dialogs.LoginNotExistDialog;

// The "later" button of LoginNotExistDialog: closes it and tells the listener which login was turned down.
public final class LaterClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public LaterClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        LoginNotExistDialog loginDialog = (LoginNotExistDialog) target;
        loginDialog.dismiss();
        if (!loginDialog.phoneNumber.isEmpty()) {
            loginDialog.listener.onPhoneNumberDismiss();
        } else if (!loginDialog.email.isEmpty()) {
            loginDialog.listener.onEmailDismiss();
        }
    }
}
