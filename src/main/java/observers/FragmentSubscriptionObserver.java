/*
 * Forwards an emitted Resource to a fragment handler picked by kind. Kind 0 reaches the
 * add/edit-place update-place handler, and any other kind reaches the subscription fragment's
 * monthly purchase handler. The stored fragment must be the subclass its branch casts to, or a
 * ClassCastException is thrown when a value arrives.
 */
package observers;

import androidx.lifecycle.Observer;

import app.friends.Resource;

import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.ui.add_edit_place.AddEditPlaceFragment;
import find.my.cellphone.presentation.ui.getting_subscription.GettingSubscriptionFragment;

public final class FragmentSubscriptionObserver implements Observer {
    public final int                kind;
    public final BaseFragment fragment;

    public FragmentSubscriptionObserver(BaseFragment fragment, int kind) {
        this.kind     = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        switch (kind) {
            case 0:
                AddEditPlaceFragment.onUpdatePlaceResult((AddEditPlaceFragment) fragment, (Resource) o);
                break;
            default:
                GettingSubscriptionFragment.onMonthPurchaseResult((GettingSubscriptionFragment) fragment, (Resource) o);
                break;
        }
    }
}
