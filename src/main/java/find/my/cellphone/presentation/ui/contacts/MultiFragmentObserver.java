/*
 * Follows the same forwarding pattern as FragmentObserver with a single branch: kind 0 passes a
 * Resource to ContactsFragment.onAddOrRemoveFriend, and the target must then be a
 * ContactsFragment.
 */
package find.my.cellphone.presentation.ui.contacts;

import androidx.lifecycle.Observer;

import app.friends.Resource;

import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.ui.login_method.LoginMethodFragment;
import find.my.cellphone.presentation.ui.sign_up_user_info.SignUpUserInfoFragment;

import java.util.List;

/** Forwards an observed value to the handler of the fragment selected by {@code kind}. */
public final class MultiFragmentObserver implements Observer {
    public final int kind;
    public final BaseFragment target;

    @Override
    public final void onChanged(Object obj) {
        // There is no default branch, so an observer built with any other kind drops every value
        // silently.
        switch (this.kind) {
            case 0:
                ((ContactsFragment) this.target).onAddOrRemoveFriend((Resource) obj);
                return;
        }
    }

    public MultiFragmentObserver(BaseFragment baseFragment, int kind) {
        this.kind = kind;
        this.target = baseFragment;
    }
}
