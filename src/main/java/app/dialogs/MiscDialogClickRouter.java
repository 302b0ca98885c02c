/*
 * One click listener class shared by several unrelated screens, so a single class can serve many
 * buttons. The constructor stores a target object and a type number. onClick switches on type,
 * casts target to the class that case expects, and runs that screen's action. The caller must pair
 * each type with a target of the matching class, or the cast throws ClassCastException when the
 * button is clicked. Any type outside 0 to 5 falls to the default case, which treats target as a
 * ReviewView.
 */
package app.dialogs;

import android.view.View;

import config.ReviewListener;
import find.my.cellphone.presentation.ui.add_edit_place.PlaceIconAdapter;
import find.my.cellphone.presentation.ui.contacts.ContactsFragment;
import find.my.cellphone.presentation.ui.intro.BatteryOptimizationStepFragment;
import find.my.cellphone.presentation.ui.map.DeviceBottomSheet;
import find.my.cellphone.presentation.ui.map.RemoveDeviceCallback;
import find.my.cellphone.presentation.ui.map.MapFragment;
import find.my.cellphone.presentation.ui.map.SwitchingObserver;
import find.my.cellphone.presentation.ui.profile_account_settings.ProfileAccountSettingsFragment;

import io.dorrirel.reviews_sdk.ui.ReviewView;

public final class MiscDialogClickRouter implements View.OnClickListener {
  public final int type;
  public final Object target;

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    switch (this.type) {
      // The cancel button of ChangeDeviceNoteDialog, which closes the dialog without saving
      // anything.
      case 0:
        ChangeDeviceNoteDialog changeDeviceNoteDialog = (ChangeDeviceNoteDialog) this.target;
        changeDeviceNoteDialog.dismiss();
        return;
      case 1:
        RemoveDeviceDialogFragment removeDeviceDialogFragment = (RemoveDeviceDialogFragment) this.target;
        // The dialog is closed first, and then removal continues through the listener, which must
        // be a RemoveDeviceCallback.
        removeDeviceDialogFragment.dismiss();
        RemoveDeviceCallback removeDeviceCallback = (RemoveDeviceCallback) removeDeviceDialogFragment.listener;
        MapFragment.DevicesCallback callback = removeDeviceCallback.callback;
        MapFragment fragment = callback.fragment;
        // The device's id is passed to the view model's logout. The result is observed with the
        // fragment's view lifecycle, so the observer stops when the fragment's view is destroyed.
        fragment.mViewModel.logout(removeDeviceCallback.device.id).observe(fragment.getViewLifecycleOwner(), new SwitchingObserver(callback, 1));
        return;
      case 2:
PlaceIconAdapter.IconViewHolder iconViewHolder = (PlaceIconAdapter.IconViewHolder) this.target;

// Marks the icon bound to this holder as the selected one in its adapter.
iconViewHolder.adapter.setSelected(iconViewHolder.item);
        return;
      case 3:
        ContactsFragment.onUsersNearbyClick((ContactsFragment) this.target, view);
        return;
      case 4:
        BatteryOptimizationStepFragment.onLaterClick((BatteryOptimizationStepFragment) this.target, view);
        return;
      case 5:
        ProfileAccountSettingsFragment.saveProfile((ProfileAccountSettingsFragment) this.target, view);
        return;
      default:
        // The default case treats target as a ReviewView; if it has no reviewListener, the click
        // does nothing.
        ReviewView reviewView = (ReviewView) this.target;
        ReviewListener reviewListener = reviewView.reviewListener;
        if (reviewListener != null) {
          reviewListener.onCancel();
        }
        return;
    }
  }

  public MiscDialogClickRouter(Object target, int type) {
    this.type = type;
    this.target = target;
  }
}
