package observers;

import androidx.lifecycle.Observer;

import find.my.cellphone.presentation.ui.contacts.ContactsFragment;

import java.util.List;

// Hands a permission request's result to the dialog listener that asked for it (kind 1: the contacts permission).
public final class PermissionResultObserver implements Observer {
    public final Object target;
    public final int kind;

    public PermissionResultObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object o) {
        ContactsFragment.ContactsPermissionsCallback callback = (ContactsFragment.ContactsPermissionsCallback) target;
        if (callback.fragment.isPermissionsGranted((List) o)) {
            callback.onGranted();
        } else {
            callback.onNotGranted();
        }
    }
}
