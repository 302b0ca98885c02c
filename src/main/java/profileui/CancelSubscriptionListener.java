package profileui;

import app.dialogs.CancelSubscriptionDialog;

import find.my.cellphone.presentation.ui.profile.ProfileFragment;

/**
 * CancelSubscriptionDialog's listener on the profile: confirming opens the store's subscriptions.
 */
public final class CancelSubscriptionListener implements CancelSubscriptionDialog.Listener {
    public final ProfileFragment owner;

    public CancelSubscriptionListener(ProfileFragment owner) {
        this.owner = owner;
    }
}
