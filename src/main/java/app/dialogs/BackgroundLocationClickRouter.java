package app.dialogs;

import android.view.View;

import find.my.cellphone.presentation.ui.add_edit_place.AddEditPlaceFragment;
import find.my.cellphone.presentation.ui.auth.AuthFragment;
import find.my.cellphone.presentation.ui.getting_subscription.GettingSubscriptionFragment;
import find.my.cellphone.presentation.ui.map.LocationPermissionListener;
import find.my.cellphone.presentation.ui.map.MapFragment;
import find.my.cellphone.presentation.ui.map.PermissionVisibilityObserver;
import find.my.cellphone.presentation.ui.notification_details.NotificationDetailsFragment;
import find.my.cellphone.presentation.ui.profile_tracking_settings.ProfileTrackingSettingsFragment;
import find.my.cellphone.presentation.views.friends_category_selector.FriendsCategorySelectorView;

public final class BackgroundLocationClickRouter implements View.OnClickListener {
  public final int type;
  public final Object target;

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    switch (this.type) {
      case 0:
        LocationPermissionListener listener = (LocationPermissionListener) ((LocationPermissionDialog) this.target).listener;
        String[] strArr = new String[2];
        strArr[0] = "android.permission.ACCESS_COARSE_LOCATION";
        strArr[1] = "android.permission.ACCESS_FINE_LOCATION";

        MapFragment fragment = listener.this$0;
        fragment.checkPermissions(strArr).d(fragment.getViewLifecycleOwner(), new PermissionVisibilityObserver(0, listener, listener.val$a));

        return;
      case 1:
        AddEditPlaceFragment.onConfirmClick((AddEditPlaceFragment) this.target, view);
        return;
      case 2:
        AuthFragment.onPhoneClearClick((AuthFragment) this.target, view);
        return;
      case 3:
        GettingSubscriptionFragment.lambdaBackClick((GettingSubscriptionFragment) this.target, view);
        return;
      case 4:
        NotificationDetailsFragment.dispatchBackClick((NotificationDetailsFragment) this.target, view);
        return;
      case 5:
        ProfileTrackingSettingsFragment.onSaveClick((ProfileTrackingSettingsFragment) this.target, view);
        return;
      default:
        FriendsCategorySelectorView.onContactsClicked((FriendsCategorySelectorView) this.target, view);
        return;
    }
  }

  public BackgroundLocationClickRouter(Object obj, int i) {
    this.type = i;
    this.target = obj;
  }
}
