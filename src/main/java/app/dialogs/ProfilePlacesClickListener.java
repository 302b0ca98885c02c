/*
 * Click handler that picks its action by kind. Kind 0 confirms a DeletePlaceDialog, and kind 1
 * triggers the location history back handler. Any other kind opens history from the user bottom
 * sheet.
 */
package app.dialogs;

import android.view.View;

import find.my.cellphone.presentation.ui.device_location_history.DeviceLocationHistoryFragment;
import find.my.cellphone.presentation.ui.intro.PrivacyPolicyStepFragment;
import find.my.cellphone.presentation.ui.map.UserBottomSheet;

public final class ProfilePlacesClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public ProfilePlacesClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                DeletePlaceDialog deleteDialog = (DeletePlaceDialog) target;

                // Dismisses first and then calls onDeleteClick, matching the order of the dialog's
                // own cancel button; holder must be set or this throws.
                deleteDialog.dismiss();

                deleteDialog.holder.onDeleteClick();
                break;
            }
            case 1:
                DeviceLocationHistoryFragment.onBackClicked((DeviceLocationHistoryFragment) target, view);
                break;
            default:
                UserBottomSheet.onHistoryClick((UserBottomSheet) target, view);

        }

    }
}
