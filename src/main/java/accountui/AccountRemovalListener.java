package accountui;

import app.dialogs.RemoveAccountDialog;

import find.my.cellphone.presentation.ui.profile_account_settings.ProfileAccountSettingsFragment;

/**
 * RemoveAccountDialog's listener on the account settings: confirming removes the account.
 */
public final class AccountRemovalListener implements RemoveAccountDialog.RemoveAccountListener {
    public final ProfileAccountSettingsFragment owner;

    public AccountRemovalListener(ProfileAccountSettingsFragment owner) {
        this.owner = owner;
    }
}
