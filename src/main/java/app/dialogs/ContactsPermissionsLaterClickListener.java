/*
 * Dispatches a dismiss-only click by kind: 0 closes a ContactsPermissionsDialogFragment, 1 closes
 * a WelcomeDialogFragment, and any other kind ignores the click. A target that does not match kind
 * fails only at click time, with a ClassCastException.
 */
package app.dialogs;

import android.view.View;

import find.my.cellphone.presentation.ui.intro.LocationForegroundStepFragment;
import find.my.cellphone.presentation.ui.map.MapFragment;
import find.my.cellphone.presentation.ui.users_nearby.NearbyUserAdapter;

// Routes a click to the handler selected by kind.
public final class ContactsPermissionsLaterClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Held as Object so one class can serve both dialog types.
     */
    public final Object target;

    public ContactsPermissionsLaterClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ContactsPermissionsDialogFragment dialog = (ContactsPermissionsDialogFragment) target;
                dialog.dismiss();
                break;
            }
            case 1: {
                WelcomeDialogFragment dialog = (WelcomeDialogFragment) target;
                dialog.dismiss();
                break;
            }
        }
    }
}
