package app.dialogs;

import android.view.View;

import find.my.cellphone.presentation.ui.notifications.NotificationsFragment;

// Routes a click to the handler selected by switchVar.
public final class ScreenClickListener implements View.OnClickListener {
    public final int switchVar;
    public final Object value;

    public ScreenClickListener(Object value, int switchVar) {
        this.switchVar = switchVar;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        switch(this.switchVar) {
            case 0: {
                DeleteNotificationsDialog dialog = (DeleteNotificationsDialog) this.value;
                dialog.dismiss();
                ((NotificationsFragment.DeleteNotificationsCallback) dialog.holder).adapter.notifyDataSetChanged();
                break;
            }
        }

    }
}
