/*
 * Passes every observed value, cast to Resource, to the fragment's onGetDevices; the switch has
 * only a default branch, so the stored kind never changes where a value goes.
 */
package find.my.cellphone.presentation.ui.map;

import androidx.lifecycle.Observer;

import app.friends.Resource;

public final class MapFragmentObserver implements Observer {
    public final MapFragment fragment;
    public final int kind;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int kind = this.kind;
        MapFragment mapFragment = this.fragment;
        switch (kind) {
            default:
                mapFragment.onGetDevices((Resource) value);
                return;
        }
    }

    public MapFragmentObserver(MapFragment mapFragment, int kind) {
        this.kind = kind;
        this.fragment = mapFragment;
    }
}
