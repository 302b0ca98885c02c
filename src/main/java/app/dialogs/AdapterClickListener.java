/*
 * Dispatches clicks for several dialogs and list rows through one listener class. The constructor
 * stores a target object and an integer kind, and onClick casts the target to the type that kind
 * implies before acting on it. Kind 0 dismisses a delete-friend dialog and refreshes its
 * callback's adapter. Kind 1 dismisses the welcome dialog and navigates from the map to user
 * search. Kind 4 and every other value hand the click to one of two place-adapter view holders.
 */
package app.dialogs;

import android.view.View;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui.contacts.ContactsFragment;
import find.my.cellphone.presentation.ui.login_method.LoginMethodFragment;
import find.my.cellphone.presentation.ui.map.MapFragment;
import find.my.cellphone.presentation.ui.map.PlaceAdapter;

// Routes a click to the handler selected by kind.
public final class AdapterClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick, and the target passed with it must be the type that branch
     * casts to, or the cast throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public AdapterClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            case 0: {
                DeleteFriendDialogFragment dialog = (DeleteFriendDialogFragment) this.target;
                dialog.dismiss();
                ((ContactsFragment.DeleteFriendCallback) dialog.listener).adapter.notifyDataSetChanged();
                break;
            }
            case 1: {
                WelcomeDialogFragment dialog = (WelcomeDialogFragment) this.target;
                dialog.dismiss();
                WelcomeDialogFragment.WelcomeListener listener = dialog.listener;
                // The dialog is dismissed either way, but navigation happens only when a listener
                // was set.
                if (listener != null) {
                    ((MapFragment.WelcomeDialogCallback) listener).fragment.getNavigation()
                            .navigate(R.id.action_fragment_map_to_fragment_search_user, null, null);
                }
                break;
            }
            case 4:
                PlaceAdapter.AddViewHolder.onBindClick((PlaceAdapter.AddViewHolder) this.target, view);
                break;
            // Kind 4 goes to the map's place adapter holder, while any other kind, such as 2 or 3,
            // lands here on the profile places holder.
            default:
                find.my.cellphone.presentation.ui.profile_places.PlaceAdapter.AddViewHolder.onBindClick((find.my.cellphone.presentation.ui.profile_places.PlaceAdapter.AddViewHolder) this.target, view);
        }

    }
}
