package refreshing;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import find.my.cellphone.presentation.ui.notifications.NotificationsFragment;

// Routes a pull-to-refresh of the notifications list to its screen.
public final class RefreshRouter implements SwipeRefreshLayout.OnRefreshListener {
    public final NotificationsFragment target;

    public RefreshRouter(NotificationsFragment target) {
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        NotificationsFragment.dispatchRefresh(target);
    }
}
