/*
 * Dispatches a confirm-button click by kind. Kind 0 dismisses the contacts-permission dialog and
 * asks its ContactsFragment for READ_CONTACTS, observing the result. Kind 1 dismisses the welcome
 * dialog and moves the map screen to user search. Kind 2 forwards the click to
 * LocationForegroundStepFragment.onLaterClick. target must be the fragment type that kind expects,
 * or the cast throws ClassCastException when the click happens.
 */
package app.dialogs;

import android.view.View;

import androidx.fragment.app.Fragment;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui.contacts.ContactsFragment;
import find.my.cellphone.presentation.ui.intro.LocationForegroundStepFragment;
import find.my.cellphone.presentation.ui.login_method.LoginMethodFragment;
import find.my.cellphone.presentation.ui.map.MapFragment;

import observers.PermissionResultObserver;

// Routes a click to the handler selected by kind.
public final class ContactsPermissionsConfirmClickListener implements View.OnClickListener {

    public final int kind;
    public final Fragment target;

    public ContactsPermissionsConfirmClickListener(Fragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 0, 1 or 2 matches no case, so the click does nothing.
        switch (this.kind) {
            case 0: {
                ContactsPermissionsDialogFragment dialog = (ContactsPermissionsDialogFragment) target;
                dialog.dismiss();
                // The dialog's listener is cast to ContactsPermissionsCallback, whose fragment
                // runs the permission check.
                ContactsFragment.ContactsPermissionsCallback callback = (ContactsFragment.ContactsPermissionsCallback) dialog.listener;
                String[] permissions = {"android.permission.READ_CONTACTS"};
                ContactsFragment fragment = callback.fragment;
                // Observing with the view lifecycle owner stops delivery once the fragment's view
                // is destroyed; the observer receives the callback and the value 1.
                fragment.checkPermissions(permissions).observe(fragment.getViewLifecycleOwner(), new PermissionResultObserver(callback, 1));
                break;
            }
            case 1: {
                WelcomeDialogFragment dialog = (WelcomeDialogFragment) target;
                dialog.dismiss();
                WelcomeDialogFragment.WelcomeListener listener = dialog.listener;
                // With no listener set, the dialog just closes and no navigation happens.
                if (listener != null) {
                    ((MapFragment.WelcomeDialogCallback) listener).fragment.getNavigation()
                            .navigate(R.id.action_fragment_map_to_fragment_search_user, null, null);
                }
                break;
            }
            case 2:
                LocationForegroundStepFragment.onLaterClick((LocationForegroundStepFragment) target, view); break;
        }
    }
}
