package interaction;

import android.view.View;

import find.my.cellphone.presentation.ui.notifications.NotificationAdapter;

// Routes an item click to the handler selected by type (5: a row of the notifications list, its only caller).
public final class ItemClickRouter implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ItemClickRouter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        NotificationAdapter.dispatchShowNotification((NotificationAdapter.ViewHolder) target, view);
    }
}
