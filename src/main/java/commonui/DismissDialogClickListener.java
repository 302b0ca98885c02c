package commonui;

import android.view.View;

import androidx.fragment.app.DialogFragment;

// Routes a dialog button click to the handler selected by type; type 1 (the only one in use) closes the dialog.
public final class DismissDialogClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public DismissDialogClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ((DialogFragment) this.target).dismiss();
    }
}
