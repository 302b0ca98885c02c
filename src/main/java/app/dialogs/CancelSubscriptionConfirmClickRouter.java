/*
 * Dispatches a click by type code to one of five actions and casts the stored fragment to the
 * class each code expects. Codes 0 and 1 close a subscription-cancel dialog or an account-removal
 * dialog. Code 0 then opens the subscription store through the owner kept in the dialog's
 * listener.
 */
package app.dialogs;

import android.view.View;

import androidx.fragment.app.Fragment;

import find.my.cellphone.presentation.ui.contacts.ContactsFragment;
import find.my.cellphone.presentation.ui.location_statistics.LocationStatisticsFragment;
import find.my.cellphone.presentation.ui.profile.ProfileFragment;
import find.my.cellphone.presentation.ui.search_user.SearchUserFragment;
import profileui.CancelSubscriptionListener;

public final class CancelSubscriptionConfirmClickRouter implements View.OnClickListener {
  public final int type;
  public final Fragment target;

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    switch (this.type) {
      case 0:
        CancelSubscriptionDialog cancelSubscriptionDialog = (CancelSubscriptionDialog) this.target;
        cancelSubscriptionDialog.dismiss();
        // The dialog is dismissed first, and its listener field is still read afterward to reach
        // the owner passed to openSubscriptionStore.
        ProfileFragment.openSubscriptionStore(((CancelSubscriptionListener) cancelSubscriptionDialog.listener).owner);
        return;
      case 1:
        RemoveAccountDialog removeAccountDialog = (RemoveAccountDialog) this.target;
        removeAccountDialog.dismiss();
        return;
      case 2:
        ContactsFragment.onAddFriendClick((ContactsFragment) this.target, view);
        return;
      case 3:
        LocationStatisticsFragment.onBackClicked((LocationStatisticsFragment) this.target, view);
        return;
      // Any type other than 0 to 3, for example 4 or -1, lands here, so the target must be a
      // SearchUserFragment or the cast throws ClassCastException.
      default:
        SearchUserFragment.onEmailTabClick((SearchUserFragment) this.target, view);
        return;
    }
  }

  public CancelSubscriptionConfirmClickRouter(Fragment fragment, int i) {
    this.type = i;
    this.target = fragment;
  }
}
