/*
 * Another shared click listener, where a type number picks the action and target must be of the
 * class that case casts to. Case 0 saves the note from ChangeDeviceNoteDialog. Cases 1 to 3
 * dismiss a removal dialog, start the add-icon action, or open contact notifications. Any other
 * type runs the battery-optimization allow action.
 */
package app.dialogs;

import android.view.View;

import find.my.cellphone.presentation.ui.map.DeviceNoteCallback;
import find.my.cellphone.presentation.ui.add_edit_place.PlaceIconAdapter;
import find.my.cellphone.presentation.ui.contacts.ContactsFragment;
import find.my.cellphone.presentation.ui.intro.BatteryOptimizationStepFragment;

public final class NoteDialogClickRouter implements View.OnClickListener {
  public final int type;
  public final Object target;

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    switch (this.type) {
      case 0:
        ChangeDeviceNoteDialog changeDeviceNoteDialog = (ChangeDeviceNoteDialog) this.target;
        // If getText returns null, onNoteChanged receives null instead of an empty string.
        if (changeDeviceNoteDialog.noteEditText.getText() != null) {
          ((DeviceNoteCallback) changeDeviceNoteDialog.listener).onNoteChanged(changeDeviceNoteDialog.noteEditText.getText().toString());
        } else {
          ((DeviceNoteCallback) changeDeviceNoteDialog.listener).onNoteChanged(null);
        }
        // The listener is called before dismiss, so it gets the text while the dialog still
        // exists.
        changeDeviceNoteDialog.dismiss();
        return;
      case 1:
        RemoveDeviceDialogFragment removeDeviceDialogFragment = (RemoveDeviceDialogFragment) this.target;
        // This only closes the dialog, without removing anything.
        removeDeviceDialogFragment.dismiss();
        return;
      case 2:
        PlaceIconAdapter.AddIconViewHolder addIconViewHolder = (PlaceIconAdapter.AddIconViewHolder) this.target;
        addIconViewHolder.adapter.mActionListener.addIcon();
        return;
      case 3:
        ContactsFragment.onNotificationsClick((ContactsFragment) this.target, view);
        return;
      default:
        // Every type other than 0 to 3 ends here, so target must be a
        // BatteryOptimizationStepFragment.
        BatteryOptimizationStepFragment.onAllowClick((BatteryOptimizationStepFragment) this.target, view);
        return;
    }
  }

  public NoteDialogClickRouter(Object target, int type) {
    this.type = type;
    this.target = target;
  }
}
