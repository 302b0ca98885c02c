/*
 * Routes a click by type code to one of seven handlers and casts the target separately for each
 * code. Code 0 dismisses a GPS-disabled dialog and then calls onEnable on the dialog's listener.
 * Codes 1, 2, 3, 5 and 7 call handlers on place editing, auth, Samsung battery step, profile and
 * sign-up fragments. Any other code, such as 4 or 6, reaches a FriendsCategorySelectorView
 * handler.
 */
package app.dialogs;

import android.view.View;

import find.my.cellphone.presentation.ui.add_edit_place.AddEditPlaceFragment;
import find.my.cellphone.presentation.ui.auth.AuthFragment;
import find.my.cellphone.presentation.ui.intro.SamsungBatteryStepFragment;
import find.my.cellphone.presentation.ui.map.DeviceBottomSheet;
import find.my.cellphone.presentation.ui.map.MapFragment;
import find.my.cellphone.presentation.ui.profile.ProfileFragment;
import find.my.cellphone.presentation.ui.sign_up_user_info.SignUpUserInfoFragment;
import find.my.cellphone.presentation.views.friends_category_selector.FriendsCategorySelectorView;

public final class GpsEnableClickRouter implements View.OnClickListener {
  public final int type;
  public final Object target;

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    switch (this.type) {
      case 0:
        GpsDisabledDialog gpsDisabledDialog = (GpsDisabledDialog) this.target;
        gpsDisabledDialog.dismiss();
        // onEnable is called only after dismiss, so the enable action follows the dialog closing.
        // GpsCancelClickRouter's code 0 dismisses the same dialog type without calling the
        // listener.
        gpsDisabledDialog.listener.onEnable();
        return;
      case 1:
        AddEditPlaceFragment.onBackClick((AddEditPlaceFragment) this.target, view);
        return;
      case 2:
        AuthFragment.onPhoneTitleClick((AuthFragment) this.target, view);
        return;
      case 3:
        SamsungBatteryStepFragment.onAddClicked((SamsungBatteryStepFragment) this.target, view);
        return;
      case 5:
        ProfileFragment.openTrackingSettings((ProfileFragment) this.target, view);
        return;
      case 7:
        SignUpUserInfoFragment.onNextClick((SignUpUserInfoFragment) this.target, view);
        return;
      default:
        FriendsCategorySelectorView.onIncomingClicked((FriendsCategorySelectorView) this.target, view);
        return;
    }
  }

  public GpsEnableClickRouter(Object target, int type) {
    this.type = type;
    this.target = target;
  }
}
