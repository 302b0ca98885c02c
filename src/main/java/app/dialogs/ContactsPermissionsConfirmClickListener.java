package app.dialogs;

import android.view.View;

import androidx.fragment.app.Fragment;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui.contacts.ContactsFragment;
import find.my.cellphone.presentation.ui.intro.LocationForegroundStepFragment;
import find.my.cellphone.presentation.ui.login_method.LoginMethodFragment;
import find.my.cellphone.presentation.ui.map.MapFragment;

import observers.PermissionResultObserver;

// Routes a click to the handler selected by switchVar.
public final class ContactsPermissionsConfirmClickListener implements View.OnClickListener {

    public final int switchVar;
    public final Fragment value;

    public ContactsPermissionsConfirmClickListener(Fragment value, int switchVar) {
        this.switchVar = switchVar;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        switch (this.switchVar) {
            case 0: {
                ContactsPermissionsDialogFragment dialog = (ContactsPermissionsDialogFragment) value;
                dialog.dismiss();
                ContactsFragment.ContactsPermissionsCallback callback = (ContactsFragment.ContactsPermissionsCallback) dialog.listener;
                String[] permissions = {"android.permission.READ_CONTACTS"};
                ContactsFragment fragment = callback.fragment;
                fragment.checkPermissions(permissions).observe(fragment.getViewLifecycleOwner(), new PermissionResultObserver(callback, 1));
                break;
            }
            case 1: {
                WelcomeDialogFragment dialog = (WelcomeDialogFragment) value;
                dialog.dismiss();
                WelcomeDialogFragment.WelcomeListener listener = dialog.listener;
                if (listener != null) {
                    ((MapFragment.WelcomeDialogCallback) listener).fragment.getNavigation()
                            .navigate(R.id.action_fragment_map_to_fragment_search_user, null, null);
                }
                break;
            }
            case 2:
                LocationForegroundStepFragment.onLaterClick((LocationForegroundStepFragment) value, view); break;
        }
    }
}
