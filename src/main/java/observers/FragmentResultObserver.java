/*
 * Sends each emitted value to one of three static fragment handlers chosen by kind, casting both
 * the stored fragment and the value to the types that handler takes. Kind 0 expects a File for the
 * add/edit-place gallery handler, kind 1 a Resource for the map's friends handler, and any other
 * kind a Resource for the sign-up handler.
 */
package observers;

import androidx.lifecycle.Observer;

import app.friends.Resource;

import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.ui.add_edit_place.AddEditPlaceFragment;
import find.my.cellphone.presentation.ui.map.MapFragment;
import find.my.cellphone.presentation.ui.sign_up_user_info.SignUpUserInfoFragment;

import java.io.File;

public final class FragmentResultObserver implements Observer {
    public final int                kind;
    public final BaseFragment fragment;

    public FragmentResultObserver(BaseFragment fragment, int kind) {
        this.kind     = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        // The value's type differs by branch (File versus Resource), so the observed LiveData must
        // emit the type matching this observer's kind.
        switch (kind) {
            case 0:
                AddEditPlaceFragment.onGalleryPhotoPicked((AddEditPlaceFragment) fragment, (File) o);
                break;
            case 1:
                MapFragment.onFriendsResult((MapFragment) fragment, (Resource) o);
                break;
            default:
                SignUpUserInfoFragment.handleSignUpResult((SignUpUserInfoFragment) fragment, (Resource) o);
                break;
        }
    }
}
