/*
 * Handles a cancel click on the delete-notifications dialog: kind 0 dismisses it and has the
 * notifications adapter rebind its whole list; any other kind does nothing.
 */
package app.dialogs;

import android.view.View;

import find.my.cellphone.presentation.ui.notifications.NotificationsFragment;

// Routes a click to the handler selected by kind.
public final class DeleteNotificationsCancelClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DeleteNotificationsCancelClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            case 0: {
                DeleteNotificationsDialog dialog = (DeleteNotificationsDialog) this.target;
                // The dialog's holder is cast to DeleteNotificationsCallback, whose adapter is
                // refreshed after the dialog closes.
                dialog.dismiss();
                ((NotificationsFragment.DeleteNotificationsCallback) dialog.holder).adapter.notifyDataSetChanged();
                break;
            }
        }

    }
}
