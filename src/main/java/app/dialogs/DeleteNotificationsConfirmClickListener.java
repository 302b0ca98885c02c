/*
 * Handles a confirm click. When kind is 0, it closes the delete-notifications dialog and asks the
 * notifications view model to remove the chosen chat dialog, observing the result through the
 * owning fragment's view lifecycle.
 */
package app.dialogs;

import android.view.View;

import androidx.fragment.app.Fragment;

import find.my.cellphone.presentation.ui.notifications.NotificationAdapter;
import find.my.cellphone.presentation.ui.notifications.NotificationsFragment;
import find.my.cellphone.presentation.ui.notifications.NotificationsViewModel;

import chat.ChatDialog;

import find.my.cellphone.presentation.ui.map.MapDeviceOrNotificationObserver;

public final class DeleteNotificationsConfirmClickListener implements View.OnClickListener {

    public final Fragment target;
    public final int kind;

    public DeleteNotificationsConfirmClickListener(Fragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // kind selects which screen's click this instance handles
        switch (kind) {
            // Kind 0 is the only case, so any other value makes the click do nothing.
            case 0: {
                // With kind 0, target must be a DeleteNotificationsDialog, or the cast throws.
                DeleteNotificationsDialog deleteDialog = (DeleteNotificationsDialog) target;

                // The dialog closes first, whatever the removal's outcome.
                deleteDialog.dismiss();

                // The dialog's holder must be this callback type, which carries the owning
                // fragment, adapter and selected notification.
                NotificationsFragment.DeleteNotificationsCallback dialogHolder =
                        (NotificationsFragment.DeleteNotificationsCallback) deleteDialog.holder;

                NotificationsFragment fragment = dialogHolder.owner;

                NotificationAdapter adapter = dialogHolder.adapter;
                ChatDialog notification = dialogHolder.notification;

                NotificationsViewModel viewModel = fragment.mViewModel;
                // Removal is keyed by the notification's userId.
                viewModel.removeDialog(notification.userId)
                        .observe(fragment.getViewLifecycleOwner(),
                        new MapDeviceOrNotificationObserver(adapter, notification, 1));
                break;
            }
        }

    }
}
