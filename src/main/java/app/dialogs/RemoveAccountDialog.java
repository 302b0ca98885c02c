/*
 * Frameless confirmation dialog for removing the account, with a cancel and a remove button. Each
 * button is handed to a click router with action 1 and this dialog as owner. The dialog holds no
 * decision logic of its own.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import find.my.cellphone.R;

public class RemoveAccountDialog extends DialogFragment {
    public static final int DEFAULT_FLAG = 0;
    public View rootView;
    public RemoveAccountListener listener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_FRAME, 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_remove_account, container, false);
        TextView titleTextView = rootView.findViewById(R.id.dialog_remove_account_title_text_view);
        Button cancelButton = rootView.findViewById(R.id.dialog_remove_account_cancel_button);
        // Cancel is wired to CancelSubscriptionConfirmClickRouter and remove to
        // CancelSubscriptionNotNowClickRouter, both with action 1. What each tap does is set by
        // that action's branch in those routers.
        cancelButton.setOnClickListener(new CancelSubscriptionConfirmClickRouter(this, 1));
        Button removeButton = rootView.findViewById(R.id.dialog_remove_account_remove_button);
        removeButton.setOnClickListener(new CancelSubscriptionNotNowClickRouter(this, 1));

        return rootView;
    }

    /**
     * Empty type; it declares no methods for the host to implement.
     */
    public interface RemoveAccountListener {
    }
}
