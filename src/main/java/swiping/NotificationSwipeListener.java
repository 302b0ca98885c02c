package swiping;

import chat.Notification2;

import find.my.cellphone.presentation.ui.notifications.NotificationsFragment;
import find.my.cellphone.presentation.views.swipe_delete.SwipeCallback;

// A swiped notification row: asks its screen to confirm the deletion.
public final class NotificationSwipeListener implements SwipeCallback.ActionsListener<Notification2> {
    public final NotificationsFragment fragment;

    public NotificationSwipeListener(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSwiped(Notification2 item) {
        NotificationsFragment.dispatchShowDeleteDialog(fragment, item);
    }
}
