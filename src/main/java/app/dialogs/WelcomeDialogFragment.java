/*
 * Shows a frameless welcome dialog with a close icon and three actions, whose title greets
 * userName when one is set. Close and add-a-friend go to two listener classes built with this
 * fragment and kind 1. Locate-once goes to AdapterClickListener kind 1, which dismisses the dialog
 * and navigates from the map to user search. Select-from-contacts dismisses the dialog and
 * navigates to contacts. Both navigations reach the map fragment through
 * MapFragment.WelcomeDialogCallback: the contacts button checks the type with instanceof, while
 * locate-once casts any listener that is not null.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui.map.MapFragment;

public class WelcomeDialogFragment extends DialogFragment {

    public static final int DEFAULT_MODE = 0;

    /**
     * The empty default selects the title without a name.
     */
    public String userName = "";
    public WelcomeListener listener;

    public View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_welcome, container, false);

        ImageView closeImageView = rootView.findViewById(R.id.dialog_welcome_close_image_view);
        closeImageView.setOnClickListener(new ContactsPermissionsLaterClickListener(this, 1));
        TextView titleTextView = rootView.findViewById(R.id.dialog_welcome_title_text_view);
        // A null or empty userName picks the generic title, and any other value is formatted into
        // the greeting.
        if (userName != null && !userName.isEmpty()) {
            titleTextView.setText(getString(R.string.dialog_welcome_title_with_name, userName));
        } else {
            titleTextView.setText(getString(R.string.dialog_welcome_title));
        }
        Button addFriendButton = rootView.findViewById(R.id.dialog_welcome_add_a_friend_button);
        addFriendButton.setOnClickListener(new ContactsPermissionsConfirmClickListener(this, 1));
        Button locateFriendOnceButton = rootView.findViewById(R.id.dialog_welcome_locate_a_friend_once_button);
        locateFriendOnceButton.setOnClickListener(new AdapterClickListener(this, 1));
        Button selectFriendFromContactsButton = rootView.findViewById(R.id.dialog_welcome_select_friend_from_contacts_button);
        selectFriendFromContactsButton.setOnClickListener(v -> {
            // Dismisses first, so the dialog closes even when no matching callback exists to
            // navigate.
            dismiss();
            if (listener instanceof MapFragment.WelcomeDialogCallback) {
                ((MapFragment.WelcomeDialogCallback) listener).fragment.getNavigation().navigate(R.id.action_fragment_map_to_fragment_contacts, null, null);
            }
        });

        return rootView;
    }

    /**
     * It has no members, and the click handlers act on it only when it is a
     * MapFragment.WelcomeDialogCallback.
     */
    public static class WelcomeListener {
    }
}
