package app.dialogs;

import android.view.View;

import find.my.cellphone.presentation.ui.intro.LocationForegroundStepFragment;
import find.my.cellphone.presentation.ui.map.MapFragment;
import find.my.cellphone.presentation.ui.users_nearby.NearbyUserAdapter;

// Routes a click to the handler selected by switchVar.
public final class SwitchClickListener implements View.OnClickListener {

    public final int switchVar;
    public final Object value;

    public SwitchClickListener(Object value, int switchVar) {
        this.switchVar = switchVar;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        switch (this.switchVar) {
            case 0: {
                ContactsPermissionsDialogFragment dialog = (ContactsPermissionsDialogFragment) value;
                dialog.dismiss();
                break;
            }
            case 1: {
                WelcomeDialogFragment dialog = (WelcomeDialogFragment) value;
                dialog.dismiss();
                break;
            }
        }
    }
}
