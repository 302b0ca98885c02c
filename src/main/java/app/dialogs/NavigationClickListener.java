/*
 * Click handler that picks its action by kind. Kind 0 closes FeatureNotAvailableDialog, kind 1
 * forwards to the location history previous step, and kind 3 shows the profile notice dialog. Any
 * other kind is treated as a bottom navigation item.
 */
package app.dialogs;

import android.view.View;

import find.my.cellphone.presentation.ui.device_location_history.DeviceLocationHistoryFragment;
import find.my.cellphone.presentation.ui.map.DeviceAdapter;
import find.my.cellphone.presentation.ui.profile.ProfileFragment;
import find.my.cellphone.presentation.views.bottom_navigation.BottomNav;

public final class NavigationClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public NavigationClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                FeatureNotAvailableDialog featureDialog = (FeatureNotAvailableDialog) target;
                featureDialog.dismiss();
                break;
            case 1:
                DeviceLocationHistoryFragment.onPreviousClicked((DeviceLocationHistoryFragment) target, view);
                break;
            case 3:
                ProfileFragment.showNoticeDialog((ProfileFragment) target, view);
                break;
            // Kind 2 also falls through to this branch, so its target must be a
            // BottomNav.ActionBinding.
            default:
                BottomNav.onItemClick((BottomNav.ActionBinding) target, view);
        }

    }
}
