package profilesettings;

import androidx.lifecycle.Observer;

import app.friends.Resource;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui.profile_account_settings.ProfileAccountSettingsFragment;
import find.my.cellphone.presentation.views.top_alert.TopAlert;

/**
 * The result of a password change on the account settings: status 2 is a success, 4 an error.
 */
public final class PasswordUpdateObserver implements Observer {
    public final Object target;
    public final int kind;

    public PasswordUpdateObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object o) {
        ProfileAccountSettingsFragment fragment = ((ProfileAccountSettingsFragment.PasswordListener) target).fragment;
        Resource resource = (Resource) o;
        if (resource.status == 2) {
            TopAlert.showSuccess(fragment.getActivity(), fragment.getString(R.string.dialog_change_password_success));
        } else if (resource.status == 4) {
            TopAlert.showError(fragment.getActivity(), resource.message);
        }
    }
}
