/*
 * A lifecycle Observer whose kind field picks one of two reactions to each emitted value. With
 * kind 0 the target is the map fragment's permission listener and the value a location-permission
 * dialog: the emitted list goes through the fragment's isPermissionsGranted check, which drives
 * the dialog's second allow button. Any other kind hands the target search fragment, the string
 * value and the emitted Resource to SearchUserFragment.onPhoneSearchResult.
 */
package find.my.cellphone.presentation.ui.map;

import androidx.lifecycle.Observer;

import app.friends.Resource;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui.search_user.SearchUserFragment;

import java.util.List;

import app.dialogs.LocationPermissionDialog;

public final class BackgroundPermissionObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 is the dialog case and every other value the
     * search-result case; target and value must have that case's types or the casts throw
     * ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object value;

    @Override
    public final void onChanged(Object object) {
        int kind = this.kind;
        Object value = this.value;
        Object target = this.target;
        switch (kind) {
            case 0: {
                MapFragment.LocationPermissionListener locationPermissionListener = (MapFragment.LocationPermissionListener) target;
                LocationPermissionDialog locationPermissionDialog = (LocationPermissionDialog) value;
                List list = (List) object;
                // A passing check disables and relabels the button, then dismisses the dialog; a
                // failing one re-enables it, so later emissions can flip the button back.
                if (locationPermissionListener.fragment.isPermissionsGranted(list)) {
                    locationPermissionDialog.secondAllowButton.setEnabled(false);
                    locationPermissionDialog.secondAllowButton.setText(locationPermissionDialog.getString(R.string.dialog_location_permissions_q_second_granted));
                    locationPermissionDialog.dismiss();
                } else {
                    locationPermissionDialog.secondAllowButton.setEnabled(true);
                    locationPermissionDialog.secondAllowButton.setText(locationPermissionDialog.getString(R.string.dialog_location_permissions_q_second_allow));
                }
                return;
            }
            default:
                // The emitted object is passed through as a Resource without inspecting its status
                // here.
                SearchUserFragment.onPhoneSearchResult((SearchUserFragment) target, (String) value, (Resource) object);
                return;
        }
    }

    public BackgroundPermissionObserver(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }
}
