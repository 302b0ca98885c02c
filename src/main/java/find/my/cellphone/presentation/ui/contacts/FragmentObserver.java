/*
 * Adapts one Observer to handlers in three fragments, chosen by the kind fixed at construction.
 * Kind 0 sends a Resource to ContactsFragment.onAddOrRemoveFriend, kind 1 sends a List to
 * LocationStepFragment.onPermissionsResult, and any other kind sends a Resource to
 * PasswordRecoveryFragment.onStartEmailResult. Each branch casts both the target and the value, so
 * they must match the kind.
 */
package find.my.cellphone.presentation.ui.contacts;

import androidx.lifecycle.Observer;

import app.friends.Resource;

import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.ui.intro.LocationStepFragment;
import find.my.cellphone.presentation.ui.password_recovery.PasswordRecoveryFragment;

import java.util.List;

/** Forwards an observed value to the handler of the fragment selected by {@code kind}. */
public final class FragmentObserver implements Observer {
    public final int kind;
    public final BaseFragment target;

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ((ContactsFragment) this.target).onAddOrRemoveFriend((Resource) obj);
                return;
            case 1:
                LocationStepFragment.onPermissionsResult((LocationStepFragment) this.target, (List) obj);
                return;
            // Catches every kind other than 0 and 1, for example 2 or -1.
            default:
                PasswordRecoveryFragment.onStartEmailResult((PasswordRecoveryFragment) this.target, (Resource) obj);
                return;
        }
    }

    public FragmentObserver(BaseFragment baseFragment, int kind) {
        this.kind = kind;
        this.target = baseFragment;
    }
}
