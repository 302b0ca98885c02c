/*
 * Forwards each LiveData value to a fragment handler chosen by the kind number fixed at
 * construction: kind 0 goes to MapFragment.onGetPlaces, kind 1 to MapFragment.onGetDevices, and
 * any other number to ProfileAccountSettingsFragment.handleUpdateResult. The value is cast to
 * Resource and the fragment to the class that kind needs, so a mismatched pair throws
 * ClassCastException.
 */
package find.my.cellphone.presentation.ui.map;

import androidx.lifecycle.Observer;

import app.friends.Resource;

import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.ui.profile_account_settings.ProfileAccountSettingsFragment;

public final class BaseFragmentObserver implements Observer {
    public final BaseFragment fragment;
    public final int kind;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int kind = this.kind;
        BaseFragment baseFragment = this.fragment;
        switch (kind) {
            case 0:
                ((MapFragment) baseFragment).onGetPlaces((Resource) value);
                return;
            case 1:
                ((MapFragment) baseFragment).onGetDevices((Resource) value);
                return;
            default:
                ProfileAccountSettingsFragment.handleUpdateResult((ProfileAccountSettingsFragment) baseFragment, (Resource) value);
                return;
        }
    }

    public BaseFragmentObserver(BaseFragment baseFragment, int kind) {
        this.kind = kind;
        this.fragment = baseFragment;
    }
}
