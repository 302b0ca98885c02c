/*
 * Routes a click by type code to one of seven handlers and casts the stored target for each code.
 * Code 0 requests coarse and fine location permission through the map fragment held by a location
 * permission dialog's listener, and it observes the result. Codes 1, 2, 3, 5 and 6 call place
 * editing, auth, Samsung battery step, profile and sign-up handlers. Any other code, such as 4 or
 * 7, reaches a FriendsCategorySelectorView handler.
 */
package app.dialogs;

import android.view.View;

import find.my.cellphone.presentation.ui.add_edit_place.AddEditPlaceFragment;
import find.my.cellphone.presentation.ui.auth.AuthFragment;
import find.my.cellphone.presentation.ui.intro.SamsungBatteryStepFragment;
import find.my.cellphone.presentation.ui.map.DeviceBottomSheet;
import find.my.cellphone.presentation.ui.map.MapFragment.LocationPermissionListener;
import find.my.cellphone.presentation.ui.map.MapFragment;
import find.my.cellphone.presentation.ui.map.LocationPermissionOrPhoneInviteObserver;
import find.my.cellphone.presentation.ui.profile.ProfileFragment;
import find.my.cellphone.presentation.ui.sign_up_user_info.SignUpUserInfoFragment;
import find.my.cellphone.presentation.views.friends_category_selector.FriendsCategorySelectorView;

public final class LocationAllowClickRouter implements View.OnClickListener {
  public final int type;
  public final Object target;

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    switch (this.type) {
      case 0:
        // The dialog's listener is cast to LocationPermissionListener, which supplies both the
        // fragment that runs the check and the dialog handed to the observer.
        LocationPermissionListener listener = (LocationPermissionListener) ((LocationPermissionDialog) this.target).listener;
        String[] permissions = new String[2];
        permissions[0] = "android.permission.ACCESS_COARSE_LOCATION";
        permissions[1] = "android.permission.ACCESS_FINE_LOCATION";

        MapFragment fragment = listener.fragment;
        // Unlike in ForegroundLocationAllowClickRouter, the result goes to a
        // LocationPermissionOrPhoneInviteObserver. It is bound to the view lifecycle owner, so it
        // follows the fragment's view.
        fragment.checkPermissions(permissions).observe(fragment.getViewLifecycleOwner(), new LocationPermissionOrPhoneInviteObserver(0, listener, listener.dialog));

        return;
      case 1:
        AddEditPlaceFragment.onUpdateClick((AddEditPlaceFragment) this.target, view);
        return;
      case 2:
        AuthFragment.onEmailTitleClick((AuthFragment) this.target, view);
        return;
      case 3:
        SamsungBatteryStepFragment.onLaterClicked((SamsungBatteryStepFragment) this.target, view);
        return;
      case 5:
        ProfileFragment.openPlaces((ProfileFragment) this.target, view);
        return;
      case 6:
        SignUpUserInfoFragment.onPhotoClick((SignUpUserInfoFragment) this.target, view);
        return;
      default:
        FriendsCategorySelectorView.onOutgoingClicked((FriendsCategorySelectorView) this.target, view);
        return;
    }
  }

  public LocationAllowClickRouter(Object target, int type) {
    this.type = type;
    this.target = target;
  }
}
