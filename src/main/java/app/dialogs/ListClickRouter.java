package app.dialogs;

import android.view.View;

import find.my.cellphone.presentation.ui.auth.AuthFragment;
import find.my.cellphone.presentation.ui.map.DeviceBottomSheet;
import find.my.cellphone.presentation.ui.notifications.NotificationAdapter;
import find.my.cellphone.presentation.ui.profile.ProfileFragment;
import find.my.cellphone.presentation.ui.profile_tracking_settings.TrackingFriendAdapter;
import find.my.cellphone.presentation.views.map_category_selector.MapCategorySelectorView;

public final class ListClickRouter implements View.OnClickListener {
  public final int type;
  public final Object target;

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    switch (this.type) {
      case 0:
        LocationPermissionDialog locationPermissionDialog = (LocationPermissionDialog) this.target;
        int i = LocationPermissionDialog.DEFAULT_FLAG;
        locationPermissionDialog.f(false, false);
        return;
      case 1:
        AuthFragment.onNextClick((AuthFragment) this.target, view);
        return;
      case 3:
        DeviceBottomSheet.onRemoveClick((DeviceBottomSheet) this.target, view);
        return;
      case 4:
        NotificationAdapter.ViewHolder.dispatchShowUser((NotificationAdapter.ViewHolder) this.target, view);
        return;
      case 5:
        ProfileFragment.openFaq((ProfileFragment) this.target, view);
        return;
      case 6:
        TrackingFriendAdapter.ViewHolder.onItemClick((TrackingFriendAdapter.ViewHolder) this.target, view);
        return;
      default:
        MapCategorySelectorView.onFriendsClicked((MapCategorySelectorView) this.target, view);
        return;
    }
  }

  public ListClickRouter(Object obj, int i) {
    this.type = i;
    this.target = obj;
  }
}
