/*
 * Passes an emitted Resource to the add/edit-place fragment's create-place handler when kind is 0,
 * casting the stored fragment to that type. For any other kind, onChanged takes no action, so
 * emissions reach no handler.
 */
package observers;

import androidx.lifecycle.Observer;

import app.friends.Resource;

import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.ui.add_edit_place.AddEditPlaceFragment;
import find.my.cellphone.presentation.ui.sign_up_user_info.SignUpUserInfoFragment;

public final class FragmentResourceObserver implements Observer {
    public final int                kind;
    public final BaseFragment fragment;

    public FragmentResourceObserver(BaseFragment fragment, int kind) {
        this.kind     = kind;
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged(Object o) {
        switch (kind) {
            case 0:
                AddEditPlaceFragment.onCreatePlaceResult((AddEditPlaceFragment) fragment, (Resource) o);
                break;
        }
    }
}
