package commonui;

import android.view.View;

import androidx.fragment.app.DialogFragment;

// Closes the dialog it holds when its button is clicked, whatever the type (1 is the one in use).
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
