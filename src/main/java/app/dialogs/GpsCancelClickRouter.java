/*
 * Routes a click to one of seven handlers by type code and casts the stored target to the class
 * that code expects. Code 0 only dismisses a GPS-disabled dialog. Codes 1, 2, 3, 5 and 6 call
 * handlers on auth, location history, Samsung battery step, profile and sign-up fragments. All
 * other codes, such as 4 or 7, go to a FriendsCategorySelectorView handler.
 */
package app.dialogs;

import android.view.View;

import find.my.cellphone.presentation.ui.auth.AuthFragment;
import find.my.cellphone.presentation.ui.device_location_history.DeviceLocationHistoryFragment;
import find.my.cellphone.presentation.ui.intro.SamsungBatteryStepFragment;
import find.my.cellphone.presentation.ui.map.DeviceAdapter;
import find.my.cellphone.presentation.ui.profile.ProfileFragment;
import find.my.cellphone.presentation.ui.sign_up_user_info.SignUpUserInfoFragment;
import find.my.cellphone.presentation.views.friends_category_selector.FriendsCategorySelectorView;

public final class GpsCancelClickRouter implements View.OnClickListener {
  public final int type;
  public final Object target;

  /**
   * Each case returns right after its handler, so no case falls through. The default has no return
   * because it is the last case.
   */
  @Override public final void onClick(View view) {
    switch (this.type) {
      case 0: {
        GpsDisabledDialog gpsDisabledDialog = (GpsDisabledDialog) this.target;
        gpsDisabledDialog.dismiss();
        return;
      }
      case 1: {
        AuthFragment.openPasswordRecovery((AuthFragment) this.target, view);
        return;
      }
      case 2: {
        DeviceLocationHistoryFragment.onNextClicked((DeviceLocationHistoryFragment) this.target, view);
        return;
      }
      case 3: {
        SamsungBatteryStepFragment.onBackImageClicked((SamsungBatteryStepFragment)this.target, view);
        return;
      }
      case 5: {
        ProfileFragment.openAccountSettings((ProfileFragment)this.target, view);
        return;
      }
      case 6: {
        SignUpUserInfoFragment.onBackClick((SignUpUserInfoFragment)this.target, view);
        return;
      }
      default: {
        FriendsCategorySelectorView.onFriendsClicked((FriendsCategorySelectorView)this.target, view);
      }
    }
  }

  public GpsCancelClickRouter(Object target, int type) {
    this.type = type;
    this.target = target;
  }
}
