package profileui;

import app.dialogs.CancelSubscriptionDialog;

import find.my.cellphone.presentation.ui.profile.ProfileFragment;

/**
 * CancelSubscriptionDialog's listener on the profile: confirming opens the store's subscriptions.
 */
public final class IntentResultCallback implements CancelSubscriptionDialog.Listener {
    public final ProfileFragment owner;

    public IntentResultCallback(ProfileFragment owner) {
        this.owner = owner;
    }
}
