/*
 * Routes a LiveData value to one of four fragment handlers, chosen by the kind fixed at
 * construction, and casts the stored fragment and the value to the types that handler expects.
 */
package observers;

import androidx.lifecycle.Observer;

import app.friends.Resource;

import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.ui.add_edit_place.AddEditPlaceFragment;
import find.my.cellphone.presentation.ui.launch.LaunchFragment;
import find.my.cellphone.presentation.ui.profile_account_settings.ProfileAccountSettingsFragment;
import find.my.cellphone.presentation.ui.qrcode.QRCodeFragment;

public final class AccountRemovalObserver implements Observer {
    /**
     * Selects the handler, so the fragment passed in must be of the matching subclass or the cast
     * in onChanged throws.
     */
    public final int                kind;
    public final BaseFragment fragment;

    public AccountRemovalObserver(BaseFragment fragment, int kind) {
        this.kind     = kind;
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged(Object o) {
        // Case order does not change matching: default runs for kind 1 and for any kind other than
        // 0, 2 or 3, so kind 7 also reaches the invite-code handler.
        switch (kind) {
            case 0:
                AddEditPlaceFragment.onUpdateResult((AddEditPlaceFragment) fragment, (Resource) o);
                break;
            default:
                QRCodeFragment.onInviteCodeResult((QRCodeFragment) fragment, (Resource) o);
                break;
            case 2:
                LaunchFragment.onLoggedOutResult((LaunchFragment) fragment, (Resource) o);
                break;
            case 3:
                ProfileAccountSettingsFragment.handleAccountRemoval((ProfileAccountSettingsFragment) fragment, (Resource) o);
                break;
        }
    }
}
