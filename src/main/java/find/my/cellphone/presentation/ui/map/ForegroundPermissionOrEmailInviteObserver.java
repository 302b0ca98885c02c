/*
 * A lifecycle Observer that runs one of three reactions chosen by kind. Kind 0 drives the first
 * step of a location-permission dialog, enabling or disabling its first allow button and showing
 * the second card only once the map fragment's isPermissionsGranted check passes for the emitted
 * list. Kind 1 reacts to an email-invite Resource, opening an email with the invite text or
 * showing its error. Any other kind forwards the NearbyUser value and the Resource to
 * UsersNearbyFragment.forwardAddFriendResult.
 */
package find.my.cellphone.presentation.ui.map;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.friends.Resource;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui.search_user.SearchUserFragment;
import find.my.cellphone.presentation.ui.users_nearby.UsersNearbyFragment;
import find.my.cellphone.presentation.views.top_alert.TopAlert;

import id.NearbyUser;

import java.util.List;

import utils.StringUtils;
import app.analytics.AnalyticsUtil;
import app.dialogs.LocationPermissionDialog;

public final class ForegroundPermissionOrEmailInviteObserver
implements Observer {
    public final int kind;
    public final Object target;
    public final Object value;

    @Override
    public final void onChanged(Object object) {
        int kind = this.kind;
        // Starts as VISIBLE and is set to GONE only in the failing branch, so the single
        // setVisibility call after the if covers both outcomes.
        int visibility = View.VISIBLE;
        Object value = this.value;
        Object target = this.target;
        switch (kind) {
            case 0: {
                MapFragment.LocationPermissionListener locationPermissionListener = (MapFragment.LocationPermissionListener) target;
                LocationPermissionDialog locationPermissionDialog = (LocationPermissionDialog) value;
                List list = (List) object;
                View secondCardView;
                // the second card is only shown once the first permission is granted
                if (locationPermissionListener.fragment.isPermissionsGranted(list)) {
                    // Granted: the first button is locked with the granted label and the second
                    // card is revealed.
                    locationPermissionDialog.firstAllowButton.setEnabled(false);
                    locationPermissionDialog.firstAllowButton.setText(locationPermissionDialog.getString(R.string.dialog_location_permissions_q_first_granted));
                    secondCardView = locationPermissionDialog.secondCardView;
                } else {
                    locationPermissionDialog.firstAllowButton.setEnabled(true);
                    locationPermissionDialog.firstAllowButton.setText(locationPermissionDialog.getString(R.string.dialog_location_permissions_q_first_allow));
                    secondCardView = locationPermissionDialog.secondCardView;
                    // Not granted: the second card is hidden, so it goes away again if an emission
                    // reports the permission missing.
                    visibility = View.GONE;
                }
                secondCardView.setVisibility(visibility);
                return;
            }
            case 1: {
                SearchUserFragment.ResultListener inviteCallback = (SearchUserFragment.ResultListener) target;
                String email = (String) value;
                Resource resource = (Resource) object;
                int status = resource.status;
                Fragment fragment = inviteCallback.fragment;
                // Only statuses 2 and 4 act; any other status value leaves the screen unchanged.
                if (status == 2) {
                    AnalyticsUtil.trackEvent("invite_by_email");
                    // The invite text is the invite_text string formatted with resource.data, sent
                    // to the email address held in value.
                    StringUtils.sendEmail(fragment.getContext(), email, null, fragment.getString(R.string.invite_text, resource.data));
                } else if (status == 4) {
                    // resource.message is shown in an error alert on the fragment's activity.
                    TopAlert.showError(fragment.getActivity(), resource.message);
                }
                return;
            }
            default:
                // Any kind other than 0 or 1 lands here, so target must be a UsersNearbyFragment
                // and value a NearbyUser.
                UsersNearbyFragment.forwardAddFriendResult((UsersNearbyFragment) target, (NearbyUser) value, (Resource) object);
                return;
        }
    }

    public ForegroundPermissionOrEmailInviteObserver(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }
}
