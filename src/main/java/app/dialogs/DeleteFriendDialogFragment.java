/*
 * Builds a frameless confirmation dialog for removing a friend, with a description formatted from
 * friendName. The caller sets friendName and listener before the view is created. Cancel goes
 * through AdapterClickListener kind 0, which dismisses the dialog and refreshes the adapter held
 * by the listener. Delete goes to DialogConfirmClickListener with kind 1.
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

import listeners.DialogConfirmClickListener;

public class DeleteFriendDialogFragment extends DialogFragment {

    public static final int DEFAULT_MODE = 0;

    /**
     * Empty by default, so an unset name leaves a blank in the description rather than the text
     * null.
     */
    public String friendName = "";
    /**
     * The cancel handler casts this to ContactsFragment.DeleteFriendCallback, so a listener of any
     * other type makes that click throw.
     */
    public DeleteFriendListener listener;

    public View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_delete_friend, container, false);

        TextView titleTextView = rootView.findViewById(R.id.dialog_delete_friend_title_text_view);

        TextView descriptionTextView = rootView.findViewById(R.id.dialog_delete_friend_description_text_view);
        descriptionTextView.setText(getString(R.string.dialog_delete_friend_description, friendName));

        Button cancelButton = rootView.findViewById(R.id.dialog_delete_friend_cancel_button);
        cancelButton.setOnClickListener(new AdapterClickListener(this, 0));

        Button deleteButton = rootView.findViewById(R.id.dialog_delete_friend_delete_button);
        deleteButton.setOnClickListener(new DialogConfirmClickListener(this, 1));

        return rootView;
    }

    /**
     * Both methods are empty defaults for subclasses to override.
     */
    public static class DeleteFriendListener {
        public void onDelete() {
        }

        public void onCancel() {
        }
    }
}
