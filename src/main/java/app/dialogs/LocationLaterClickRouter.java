/*
 * Routes a click by type code. Code 0 dismisses a location permission dialog without requesting
 * any permission, code 4 calls a NotificationAdapter handler, and code 5 calls
 * ProfileFragment.openFaq. Any other code goes to a MapCategorySelectorView handler.
 */
package app.dialogs;

import android.view.View;

import find.my.cellphone.presentation.ui.notifications.NotificationAdapter;
import find.my.cellphone.presentation.ui.profile.ProfileFragment;
import find.my.cellphone.presentation.views.map_category_selector.MapCategorySelectorView;

public final class LocationLaterClickRouter implements View.OnClickListener {
  public final int type;
  public final Object target;

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    switch (this.type) {
      case 0:
        LocationPermissionDialog locationPermissionDialog = (LocationPermissionDialog) this.target;
        locationPermissionDialog.dismiss();
        return;
      case 4:
        // For code 4 the target is a NotificationAdapter.ViewHolder, not a fragment or a view.
        NotificationAdapter.dispatchShowUser((NotificationAdapter.ViewHolder) this.target, view);
        return;
      case 5:
        ProfileFragment.openFaq((ProfileFragment) this.target, view);
        return;
      default:
        MapCategorySelectorView.onFriendsClicked((MapCategorySelectorView) this.target, view);
        return;
    }
  }

  public LocationLaterClickRouter(Object target, int type) {
    this.type = type;
    this.target = target;
  }
}
