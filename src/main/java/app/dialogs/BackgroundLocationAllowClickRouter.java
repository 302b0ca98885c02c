/*
 * Sends a click to one of three handlers, chosen by an integer type code set at construction, and
 * casts the stored target to the class that code expects. Code 0 asks the map fragment for
 * background location permission, code 1 calls an AuthFragment handler, and any other code falls
 * to a MapCategorySelectorView handler.
 */
package app.dialogs;

import android.view.View;

import find.my.cellphone.presentation.ui.auth.AuthFragment;
import find.my.cellphone.presentation.ui.map.DeviceBottomSheet;
import find.my.cellphone.presentation.ui.map.MapFragment.LocationPermissionListener;
import find.my.cellphone.presentation.ui.map.MapFragment;
import find.my.cellphone.presentation.ui.map.BackgroundPermissionObserver;
import find.my.cellphone.presentation.views.map_category_selector.MapCategorySelectorView;

public final class BackgroundLocationAllowClickRouter implements View.OnClickListener {
  public final int type;
  public final Object target;

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    switch (this.type) {
      case 0:
        LocationPermissionListener locationPermissionListener = (LocationPermissionListener) ((LocationPermissionDialog) this.target).listener;
        MapFragment fragment = locationPermissionListener.fragment;
        // The result is observed with the fragment's view lifecycle owner, so the observer is tied
        // to the fragment's view and not to the fragment itself. The observer receives the
        // listener and the listener's dialog.
        fragment.checkPermissions(new String[]{"android.permission.ACCESS_BACKGROUND_LOCATION"}).observe(fragment.getViewLifecycleOwner(), new BackgroundPermissionObserver(0, locationPermissionListener, locationPermissionListener.dialog));
        return;
      case 1:
        AuthFragment.onEmailClearClick((AuthFragment) this.target, view);
        return;
      default:
        MapCategorySelectorView.onDevicesClicked((MapCategorySelectorView) this.target, view);
        return;
    }
  }

  public BackgroundLocationAllowClickRouter(Object target, int type) {
    this.type = type;
    this.target = target;
  }
}
