package listeners;

import android.view.View;

import app.dialogs.DeleteFriendDialogFragment;
import app.dialogs.WelcomeDialogFragment;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui.map.MapFragment;

// Routes a dialog's confirming button click to the handler selected by type: delete the friend (1), or go from the
// welcome dialog to the contacts.
public final class DialogConfirmClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public DialogConfirmClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 1: {
                DeleteFriendDialogFragment dialog = (DeleteFriendDialogFragment) this.target;
                dialog.dismiss();
                dialog.listener.onDelete();
                return;
            }
            default: {
                WelcomeDialogFragment dialog = (WelcomeDialogFragment) this.target;
                dialog.dismiss();
                WelcomeDialogFragment.WelcomeListener listener = dialog.listener;
                if (listener != null) {
                    ((MapFragment.WelcomeDialogCallback) listener).fragment.getNavigation()
                            .navigate(R.id.action_fragment_map_to_fragment_contacts, null, null);
                }
            }
        }
    }
}
