/*
 * Pairs a fragment with an extra value fixed at construction and, on each emission, passes both
 * along with the emitted Resource to a static handler picked by kind. Kind 0 expects an
 * add/edit-place fragment with a User extra. Any other kind expects a search-user fragment with a
 * String extra.
 */
package observers;

import androidx.lifecycle.Observer;

import app.friends.Resource;

import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.ui.add_edit_place.AddEditPlaceFragment;
import find.my.cellphone.presentation.ui.search_user.SearchUserFragment;

import users.User;

import java.io.Serializable;

public final class FragmentPairObserver implements Observer {
    public final int                kind;
    public final BaseFragment        fragment;
    /**
     * The field is typed Serializable, but each branch casts it to a narrower type, so a
     * mismatched extra fails when a value is emitted rather than at construction.
     */
    public final Serializable extra;

    public FragmentPairObserver(BaseFragment fragment, Serializable extra, int kind) {
        this.kind     = kind;
        this.fragment = fragment;
        this.extra    = extra;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged(Object o) {
        switch (kind) {
            case 0:
                AddEditPlaceFragment.onCreateUserResult((AddEditPlaceFragment) fragment, (User) extra, (Resource) o);
                break;
            default:
                SearchUserFragment.onEmailSearchResult((SearchUserFragment) fragment, (String) extra, (Resource) o);
                break;
        }
    }
}
