/*
 * Handles a view click by passing the stored target, the stored argument and the clicked view to
 * ProfileFragment.openLocationHistory.
 */
package find.my.cellphone.presentation.ui.map;

import android.view.View;

import app.friends.Resource;

import com.google.android.gms.maps.model.LatLng;

import find.my.cellphone.presentation.ui.profile.ProfileFragment;

public final class LocationHistoryClickListener implements View.OnClickListener {
    public final int kind;
    public final Object argument;
    public final Object target;

    public LocationHistoryClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        // With only a default branch, every kind value takes this path; target must be a
        // ProfileFragment and argument a Resource, or the casts throw ClassCastException at click
        // time.
        switch (kind) {
            default:
                ProfileFragment.openLocationHistory((ProfileFragment) target, (Resource) argument, view);
                return;
        }
    }
}
