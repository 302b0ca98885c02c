package navigation;

import android.view.View;

import find.my.cellphone.presentation.ui.notifications.NotificationsFragment;

// Routes a back click to the handler selected by type (4: the notifications screen, its only caller).
public final class BackClickRouter implements View.OnClickListener {
    public final int type;
    public final Object target;

    public BackClickRouter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        NotificationsFragment.dispatchBackClick((NotificationsFragment) target, view);
    }
}
