package swiping;

import chat.Notification2;

import find.my.cellphone.presentation.ui.notifications.NotificationsFragment;
import find.my.cellphone.presentation.views.swipe_delete.SwipeCallback;

// A swiped notification row: asks its screen to confirm the deletion.
public final class CodeTextChangedListener implements SwipeCallback.ActionsListener<Notification2> {
    public final NotificationsFragment target;

    public CodeTextChangedListener(NotificationsFragment target) {
        this.target = target;
    }

    @Override
    public final void onSwiped(Notification2 item) {
        NotificationsFragment.dispatchShowDeleteDialog(target, item);
    }
}
