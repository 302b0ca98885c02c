/*
 * One click listener shared by several screens sends each tap to a handler picked by the action
 * code given at construction. It casts the stored fragment to the type that code expects.
 */
package app.dialogs;

import android.view.View;

import androidx.fragment.app.Fragment;

import find.my.cellphone.presentation.ui.intro.LocationForegroundStepFragment;
import find.my.cellphone.presentation.ui.profile_account_settings.ProfileAccountSettingsFragment;
import find.my.cellphone.presentation.ui.user_location_history.UserLocationHistoryFragment;

public final class ChoosePhotoCancelClickListener implements View.OnClickListener {
    public final Fragment owner;
    /**
     * Code 0 dismisses the owner as a ChoosePhotoDialog, and codes 1 and 2 go to back handlers.
     * Any other value, such as 3 or -1, falls to the default branch.
     */
    public final int action;

    public ChoosePhotoCancelClickListener(Fragment owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // Each branch's cast throws ClassCastException if the owner is not the type its
                // action code expects.
                ChoosePhotoDialog photoDialog = (ChoosePhotoDialog) owner;
                photoDialog.dismiss();
                break;
            }
            case 1:
                LocationForegroundStepFragment.onBackClick((LocationForegroundStepFragment) owner, view);
                break;
            case 2:
                ProfileAccountSettingsFragment.onBackClick((ProfileAccountSettingsFragment) owner, view);
                break;
            default:
                UserLocationHistoryFragment.onNextLocationClick((UserLocationHistoryFragment) owner, view);
                break;
        }
    }
}
