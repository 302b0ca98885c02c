package swiping;

import chat.ChatDialog;

import find.my.cellphone.presentation.ui.notifications.NotificationsFragment;
import find.my.cellphone.presentation.views.swipe_delete.SwipeCallback;

// A swiped notification row: asks its screen to confirm the deletion.
public final class NotificationSwipeListener implements SwipeCallback.ActionsListener<ChatDialog> {
    public final NotificationsFragment fragment;

    public NotificationSwipeListener(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSwiped(ChatDialog item) {
        NotificationsFragment.dispatchShowDeleteDialog(fragment, item);
    }
}
