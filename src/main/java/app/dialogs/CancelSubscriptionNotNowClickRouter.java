/*
 * Dispatches a click by type code. Code 0 closes a subscription-cancel dialog, and code 1 closes
 * an account-removal dialog and then watches account removal through the owner held by its
 * listener. Code 2 calls a ContactsFragment handler, and any other code calls a
 * BatteryOptimizationStepFragment handler. Each code needs a stored fragment of the matching
 * class, or the cast throws ClassCastException.
 */
package app.dialogs;

import android.view.View;

import androidx.fragment.app.Fragment;

import accountui.AccountRemovalListener;
import find.my.cellphone.presentation.ui.contacts.ContactsFragment;
import find.my.cellphone.presentation.ui.intro.BatteryOptimizationStepFragment;
import find.my.cellphone.presentation.ui.profile_account_settings.ProfileAccountSettingsFragment;

public final class CancelSubscriptionNotNowClickRouter implements View.OnClickListener {
  public final int type;
  public final Fragment target;

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    switch (this.type) {
      case 0:
        CancelSubscriptionDialog cancelSubscriptionDialog = (CancelSubscriptionDialog) this.target;
        cancelSubscriptionDialog.dismiss();
        return;
      case 1:
        RemoveAccountDialog removeAccountDialog = (RemoveAccountDialog) this.target;
        removeAccountDialog.dismiss();
        // This runs after dismiss and uses the owner kept in the listener rather than the dialog
        // being closed.
        ProfileAccountSettingsFragment.observeAccountRemoval(((AccountRemovalListener) removeAccountDialog.listener).owner);
        return;
      case 2:
        ContactsFragment.onSearchFriendClick((ContactsFragment) this.target, view);
        return;
      default:
        BatteryOptimizationStepFragment.onBackClick((BatteryOptimizationStepFragment) this.target, view);
        return;
    }
  }

  public CancelSubscriptionNotNowClickRouter(Fragment fragment, int i) {
    this.type = i;
    this.target = fragment;
  }
}
