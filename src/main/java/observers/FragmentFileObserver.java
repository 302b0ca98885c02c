package observers;

import androidx.lifecycle.Observer;

import data.Resource;

import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.ui.add_edit_place.AddEditPlaceFragment;
import find.my.cellphone.presentation.ui.profile_tracking_settings.ProfileTrackingSettingsFragment;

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
            default:
                ProfileTrackingSettingsFragment.onTrackingSettingsResult((ProfileTrackingSettingsFragment) fragment, (Resource) o);
                break;
        }
    }
}
