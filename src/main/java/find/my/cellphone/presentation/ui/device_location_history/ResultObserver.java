/*
 * Forwards LiveData results to a fragment, picking the fragment type and its static handler by the
 * kind code.
 */
package find.my.cellphone.presentation.ui.device_location_history;

import androidx.lifecycle.Observer;

import app.friends.Resource;

import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.ui.notification_details.NotificationDetailsFragment;

public final class ResultObserver implements Observer {
    public final int kind;
    public final BaseFragment target;

    public ResultObserver(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Kind 0 goes to the location history fragment and kind 2 goes to the notification details
        // fragment. Any other kind is ignored, and a target of the wrong type fails the cast.
        switch (this.kind) {
            case 0:
                DeviceLocationHistoryFragment.onHistoryResult((DeviceLocationHistoryFragment) this.target, (Resource) obj);
                return;
            case 2:
                NotificationDetailsFragment.dispatchGetDialogDetails((NotificationDetailsFragment) this.target, (Resource) obj);
                return;
        }
    }
}
