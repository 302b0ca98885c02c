/*
 * Forwards an observed value to a launch, notifications or profile-photo handler, selected by the
 * kind fixed at construction and cast to the type that handler expects.
 */
package observers;

import androidx.lifecycle.Observer;

import app.friends.Resource;

import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.ui.launch.LaunchFragment;
import find.my.cellphone.presentation.ui.notifications.NotificationsFragment;
import find.my.cellphone.presentation.ui.profile_account_settings.ProfileAccountSettingsFragment;

import java.io.File;

public final class PhotoOrDialogsObserver implements Observer {
    public final int                kind;
    public final BaseFragment fragment;

    public PhotoOrDialogsObserver(BaseFragment fragment, int kind) {
        this.kind     = kind;
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged(Object o) {
        // Only kinds 1, 3 and 4 are handled, and any other kind, such as 0 or 2, makes the
        // observer ignore the value.
        switch (kind) {
            case 1:
                LaunchFragment.onLaunchResult((LaunchFragment) fragment, (Resource) o);
                break;
            case 3:
                NotificationsFragment.dispatchGetDialogs((NotificationsFragment) fragment, (Resource) o);
                break;
            case 4:
                // The value here is a File rather than a Resource, so the source observed with
                // kind 4 must emit files.
                ProfileAccountSettingsFragment.uploadPhoto((ProfileAccountSettingsFragment) fragment, (File) o);
                break;
        }
    }
}
