/*
 * Routes a click by type code. Code 0 asks the map fragment for coarse and fine location
 * permission on behalf of a location permission dialog, and code 4 calls a
 * NotificationDetailsFragment handler. Every other code, including 1 to 3, goes to a
 * FriendsCategorySelectorView handler. The stored target is cast to whatever class the chosen code
 * expects.
 */
package app.dialogs;

import android.view.View;

import find.my.cellphone.presentation.ui.map.MapFragment.LocationPermissionListener;
import find.my.cellphone.presentation.ui.map.MapFragment;
import find.my.cellphone.presentation.ui.map.ForegroundPermissionOrEmailInviteObserver;
import find.my.cellphone.presentation.ui.notification_details.NotificationDetailsFragment;
import find.my.cellphone.presentation.views.friends_category_selector.FriendsCategorySelectorView;

public final class ForegroundLocationAllowClickRouter implements View.OnClickListener {
  public final int type;
  public final Object target;

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    switch (this.type) {
      case 0:
        LocationPermissionListener listener = (LocationPermissionListener) ((LocationPermissionDialog) this.target).listener;
        String[] permissions = new String[2];
        permissions[0] = "android.permission.ACCESS_COARSE_LOCATION";
        permissions[1] = "android.permission.ACCESS_FINE_LOCATION";

        MapFragment fragment = listener.fragment;
        // The observer is built with 0, the listener and the listener's dialog, and it is bound to
        // the view lifecycle owner, so it follows the fragment's view and not the fragment.
        fragment.checkPermissions(permissions).observe(fragment.getViewLifecycleOwner(), new ForegroundPermissionOrEmailInviteObserver(0, listener, listener.dialog));

        return;
      case 4:
        NotificationDetailsFragment.dispatchBackClick((NotificationDetailsFragment) this.target, view);
        return;
      default:
        FriendsCategorySelectorView.onContactsClicked((FriendsCategorySelectorView) this.target, view);
        return;
    }
  }

  public ForegroundLocationAllowClickRouter(Object target, int type) {
    this.type = type;
    this.target = target;
  }
}
