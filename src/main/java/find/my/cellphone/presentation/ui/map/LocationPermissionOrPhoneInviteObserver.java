/*
 * A lifecycle Observer with two reactions chosen by kind. Kind 0 handles a single-step
 * location-permission dialog: when the map fragment's isPermissionsGranted check passes for the
 * emitted list, the allow button is locked with its granted label and the dialog is dismissed;
 * otherwise the button is re-enabled. Any other kind handles a phone-invite Resource for the
 * number in value, opening a messaging app with the invite text or showing the error. Both cases
 * cast target and value, so they must be built with the matching types.
 */
package find.my.cellphone.presentation.ui.map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.friends.Resource;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui.search_user.SearchUserFragment;
import find.my.cellphone.presentation.views.top_alert.TopAlert;

import java.util.List;

import app.analytics.AnalyticsUtil;
import app.dialogs.LocationPermissionDialog;

public final class LocationPermissionOrPhoneInviteObserver implements Observer {
    public final int kind;
    public final Object target;
    public final Object value;

    @Override
    public final void onChanged(Object object) {
        int kind = this.kind;
        Object value = this.value;
        Object target = this.target;
        switch (kind) {
            case 0: {
                MapFragment.LocationPermissionListener locationPermissionListener = (MapFragment.LocationPermissionListener) target;
                LocationPermissionDialog locationPermissionDialog = (LocationPermissionDialog) value;
                List list = (List) object;
                if (locationPermissionListener.fragment.isPermissionsGranted(list)) {
                    locationPermissionDialog.allowButton.setEnabled(false);
                    locationPermissionDialog.allowButton.setText(locationPermissionDialog.getString(R.string.dialog_location_permissions_granted));
                    locationPermissionDialog.dismiss();
                } else {
                    locationPermissionDialog.allowButton.setEnabled(true);
                    locationPermissionDialog.allowButton.setText(locationPermissionDialog.getString(R.string.dialog_location_permissions_allow));
                }
                return;
            }
            default: {
                SearchUserFragment.ResultListener inviteCallback = (SearchUserFragment.ResultListener) target;
                String phoneNumber = (String) value;
                Resource resource = (Resource) object;
                int status = resource.status;
                Fragment fragment = inviteCallback.fragment;
                // Only statuses 2 and 4 act; any other status is ignored.
                if (status == 2) {
                    AnalyticsUtil.trackEvent("invite_by_phone_number");
                    Context context = fragment.getContext();
                    // The invite text is the invite_text string formatted with resource.data.
                    String inviteText = fragment.getString(R.string.invite_text, resource.data);
                    // open the SMS app with the invite text for this number
                    try {
                        // The smsto scheme plus the number, e.g. a value of 12345 becomes
                        // smsto:12345, makes ACTION_SENDTO address a messaging app with that
                        // recipient, and sms_body prefills the message.
                        Uri uri = Uri.parse("smsto:" + phoneNumber);
                        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                        intent.putExtra("sms_body", inviteText);
                        // The new-task flag lets startActivity work even when the context is not
                        // an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        TopAlert.showError(fragment.getActivity(), exception.getLocalizedMessage());
                    }
                } else if (status == 4) {
                    // resource.message is shown in an error alert on the fragment's activity.
                    TopAlert.showError(fragment.getActivity(), resource.message);
                }
                return;
            }
        }
    }

    public LocationPermissionOrPhoneInviteObserver(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }
}
