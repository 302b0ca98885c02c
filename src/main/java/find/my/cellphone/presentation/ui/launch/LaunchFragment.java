/*
 * Drives the launch screen: it registers the device, decides between login and an authorized
 * session, and then routes to the map. onCreateView creates the ViewModel and observes
 * createDevice. That result leads to onCreateDevice, which either opens the login method screen or
 * checks the logout status, and that check may transfer the user before completeAuthorization
 * runs. completeAuthorization refreshes the token, binds the device, starts analytics and the
 * startup tasks, observes the current user to save a last position and register geofences, and
 * ends with the invite check. The static result handlers switch on Resource.status and ignore any
 * status they don't list.
 */
package find.my.cellphone.presentation.ui.launch;

import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsUtil;
import app.friends.Resource;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;


import find.my.cellphone.R;
import find.my.cellphone.presentation.android.receivers.GeofenceReceiver;
import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.views.top_alert.TopAlert;

import java.util.ArrayList;
import java.util.List;

import places.Place;

import startup.StartupTasks;

import users.User;

public class LaunchFragment extends BaseFragment {

    public static final String TAG = LaunchFragment.class.getCanonicalName();

    private View mView;
    private TextView mVersionTextView;

    private LaunchViewModel mViewModel;


    //region private methods

    // Takes the inviter from an invite link in the launch intent or, failing that, in the clipboard
    private void checkInvite() {
        // The launch intent's data string is checked first. An invite is recognised only by the
        // substring "/i/".
        Intent intent = getActivity().getIntent();
        if (intent != null && intent.getDataString() != null && !intent.getDataString().isEmpty() && intent.getDataString().contains("/i/")) {
            // The inviter id is everything after the last "/i/"; adding 3 skips the marker itself.
            // For example, "app/i/abc123" gives "abc123".
            String inviter = intent.getDataString().substring(intent.getDataString().lastIndexOf("/i/") + 3);
            // onInviterResult navigates to the map on status 2 or 4, so the map opens once the
            // inviter request ends either way.
            mViewModel.addInviter(inviter).observe(getViewLifecycleOwner(), result -> onInviterResult(this, result));
        } else {
            // With no invite in the intent, the first clipboard item is read instead. Each getter
            // is null-checked because the clip can be missing, empty or without text.
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard.getPrimaryClip() != null && clipboard.getPrimaryClip().getItemCount() > 0 && clipboard.getPrimaryClip().getItemAt(0) != null && clipboard.getPrimaryClip().getItemAt(0).getText() != null && !clipboard.getPrimaryClip().getItemAt(0).getText().toString().isEmpty() && clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("/i/")) {
                String clipboardText = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
                String inviter = clipboardText.substring(clipboardText.lastIndexOf("/i/") + 3);
                // Clearing the clip after reading it means a later launch won't find the same
                // invite. Android 9 (P) and later use clearPrimaryClip; older versions set a null
                // clip and swallow any exception.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (clipboard.hasPrimaryClip()) {
                        clipboard.clearPrimaryClip();
                    }
                } else {
                    try {
                        clipboard.setPrimaryClip(null);
                    } catch (Exception e) {
                    }
                }
                // Text that ends in "/i/" yields an empty id, which skips the inviter request and
                // goes straight to the map.
                if (inviter != null && inviter.length() > 0) {
                    mViewModel.addInviter(inviter).observe(getViewLifecycleOwner(), result -> onInviterResult(this, result));
                } else {
                    getNavigation().navigate(R.id.action_fragment_launch_to_fragment_map, null, null);
                }
            } else {
                getNavigation().navigate(R.id.action_fragment_launch_to_fragment_map, null, null);
            }
        }
    }

    /**
     * Any exception thrown during the authorization sequence is printed and not rethrown.
     */
    private void onAuthorized() {
        try {
            LaunchFragment.completeAuthorization(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCreateDevice() {
        // Runs once device registration has settled. A stored profile id leads to a server check
        // of whether this device was logged out; no profile id leads to the login method screen.
        if (mViewModel.isAuthorized())
            mViewModel.isLoggedOut().observe(getViewLifecycleOwner(), result -> onLoggedOutResult(this, result));
        else
            getNavigation().navigate(R.id.action_fragment_launch_to_fragment_login_method, null, null);

    }

    /**
     * Called from onAuthorized. checkInvite runs last and is the step that navigates to the map or
     * starts the inviter request.
     */
    public static void completeAuthorization(LaunchFragment fragment) {
        fragment.mViewModel.updateFirebaseToken();
        fragment.mViewModel.bindDevice();

        AnalyticsUtil.initAnalytics(fragment.mViewModel.getCurrentUserId());
        AnalyticsUtil.trackEvent("launch_app_authorized");

        StartupTasks.run(fragment.getContext());

        // the launch screen's view is gone once the map shows: the activity waits for the user and its places
        boolean lastPositionExists = fragment.mViewModel.isLastPositionExist();
        fragment.mViewModel.getCurrentUser().observe(fragment.requireActivity(), result -> onCurrentUserResult(fragment, result, lastPositionExists));

        fragment.checkInvite();
    }

    /**
     * Status 4 shows the message but then continues to onCreateDevice, just like status 2. Any
     * other status returns and waits for the next emission.
     */
    public static void onLaunchResult(LaunchFragment fragment, Resource<Void> result) {
        switch (result.status) {
            case 2:
                break;
            case 4:
                TopAlert.showError(fragment.getActivity(), result.message);
                break;
            default:
                return;
        }
        fragment.onCreateDevice();
    }

    public static void onTransferUserResult(LaunchFragment fragment, Resource<Void> result) {
        switch (result.status) {
            case 2:
                fragment.onAuthorized();
                break;
            case 1:
                break;
            case 4:
                // A status 4 from the transfer sends the user to the login method screen instead
                // of authorizing.
                fragment.getNavigation().navigate(R.id.action_fragment_launch_to_fragment_login_method, null, null);
                break;
        }
    }

    public static void onCurrentUserResult(LaunchFragment fragment, Resource<User> result, boolean lastPositionExists) {
        // The last position is stored only when none existed at authorization time. Geofences are
        // refreshed on every status 2 emission that carries a user.
        if (!lastPositionExists)
            onLastPositionResult(fragment, result);
        if (result.status == 2 && result.data != null)
            fragment.updateGeofences(result.data);
    }

    public static void onLastPositionResult(LaunchFragment fragment, Resource<User> result) {
        switch (result.status) {
            case 2:
                // The position is saved only when both coordinates are present; otherwise the
                // stored position stays unset.
                if (result.data != null && result.data.latitude != null && result.data.longitude != null)
                    fragment.mViewModel.saveLastPosition(result.data.latitude, result.data.longitude);
                break;
            case 1:
                break;
            case 4:
                break;
        }
    }

    public static void onLoggedOutResult(LaunchFragment fragment, Resource<Boolean> result) {
        switch (result.status) {
            case 2:
                // true leads to the login method screen. false with a stored sign authorizes
                // directly; without a sign, a user transfer is requested first, and its success
                // then authorizes.
                if (result.data)
                    fragment.getNavigation().navigate(R.id.action_fragment_launch_to_fragment_login_method, null, null);
                else {
                    if (fragment.mViewModel.isSignExist())
                        fragment.onAuthorized();
                    else
                        fragment.mViewModel.transferUser().observe(fragment.getViewLifecycleOwner(), transferResult -> onTransferUserResult(fragment, transferResult));
                }
                break;
            case 1:
                break;
            case 4:
                // Host-resolution failures show the localized no-internet text. Any other message
                // is shown as it came.
                if (result.message.contains("Unable to resolve host"))
                    TopAlert.showError(fragment.getActivity(), fragment.getString(R.string.no_internet));
                else
                    TopAlert.showError(fragment.getActivity(), result.message);
        }
    }

    public static void onInviterResult(LaunchFragment fragment, Resource<User> result) {
        switch (result.status) {
            case 2:
            case 4:
                fragment.getNavigation().navigate(R.id.action_fragment_launch_to_fragment_map, null, null);
                break;
            case 1:
                break;
        }
    }

    public static void onGeofenceAdded(Void unused) {
        Log.d("GEO89", "added");
    }

    public static void onGeofenceFailure(Exception e) {
        Log.d("GEO89", "fail");
    }

    // Registers enter and exit geofences for the user's places
    private void updateGeofences(User user) {
        // A null or empty place list sends no request, so nothing is registered.
        if(user.places != null && ! user.places.isEmpty()) {

            GeofencingClient geofencingClient = LocationServices.getGeofencingClient(getActivity());

            List<Geofence> geofenceList = new ArrayList<>();
            for (Place place : user.places) {
                // Each place id becomes the fence's request id, and the radius is cast to float.
                // Fences never expire and fire on both entry and exit.
                geofenceList.add(new Geofence.Builder()
                    .setRequestId(place.id)
                    .setCircularRegion(place.latitude, place.longitude, (float) place.radius)
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                    .build());
            }

            // INITIAL_TRIGGER_ENTER makes a fence fire at once if the device is already inside it
            // when it is added.
            GeofencingRequest geofencingRequest = new GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                .addGeofences(geofenceList)
                .build();

            // Request code 0 together with FLAG_UPDATE_CURRENT means repeated registrations share
            // one broadcast PendingIntent aimed at GeofenceReceiver.
            PendingIntent geofencePendingIntent = PendingIntent.getBroadcast(getActivity(), 0,
                new Intent(getActivity(), GeofenceReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);

            // addGeofences throws SecurityException when location permission is missing. That case
            // is only logged, and no fences are added.
            try {
                geofencingClient.addGeofences(geofencingRequest, geofencePendingIntent)
                    .addOnSuccessListener(LaunchFragment::onGeofenceAdded)
                    .addOnFailureListener(LaunchFragment::onGeofenceFailure);
            } catch (SecurityException e) {
                e.printStackTrace();
                Log.d("GEO89", e.getLocalizedMessage());
            }
        }
    }

    //endregion

    //region overrides

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_launch, container, false);

        mVersionTextView = mView.findViewById(R.id.fragment_launch_app_version_text_view);
        mVersionTextView.setText("2.4.8 ");

        // The ViewModel is scoped to this fragment. It must exist before createDevice is observed,
        // because every result handler reads mViewModel.
        mViewModel = new ViewModelProvider(this).get(LaunchViewModel.class);
        // The whole launch chain starts from this createDevice result.
        mViewModel.createDevice().observe(getViewLifecycleOwner(), result -> onLaunchResult(this, result));

        return mView;
    }

    //endregion
}
