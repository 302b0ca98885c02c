/*
 * Delivers an emitted File to the add/edit-place fragment's static camera-photo handler when kind
 * is 0, casting the stored fragment to that type; for any other kind onChanged does nothing and
 * the value is dropped.
 */
package observers;

import androidx.lifecycle.Observer;

import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.ui.add_edit_place.AddEditPlaceFragment;

import java.io.File;

public final class FragmentFileObserver implements Observer {
    public final int                 kind;
    public final BaseFragment fragment;

    public FragmentFileObserver(BaseFragment fragment, int kind) {
        this.kind     = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        switch (kind) {
            case 0:
                AddEditPlaceFragment.onCameraPhotoTaken((AddEditPlaceFragment) fragment, (File) o);
                break;
        }
    }
}
