/*
 * Runs the main map screen. It embeds a map fragment, and once the map is ready it sets up marker
 * clustering, styling and the category selector, then loads friends, starts tracking the phone's
 * own location and listens for location-update pushes. Only one of three horizontal lists
 * (friends, places or devices) is visible at a time, and each load replaces both the list adapter
 * and the clustered markers. Friend and device bottom sheets send their buttons back here through
 * callback classes, which lead to directions, history screens, dialogs or view-model requests. A
 * chain of permission sheets runs from location to background location, battery optimisation and a
 * vendor battery screen.
 */
package find.my.cellphone.presentation.ui.map;

import cd.AlertData;
import algorithms.NonHierarchicalDistanceBasedAlgorithm;
import appstate.AppVisibility;
import maps.delegate.CameraUpdateFactoryDelegate;
import com.google.android.gms.common.internal.Preconditions;
import maps.clustering.ClusterItem;
import maps.clustering.ClusterManager;
import app.friends.Resource;
import androidx.core.content.res.ResourcesCompat;
import device.UserDevice;
import app.dialogs.ChangeDeviceNoteDialog;
import app.dialogs.FeatureNotAvailableDialog;
import app.dialogs.GpsDisabledDialog;
import app.dialogs.LocationPermissionDialog;
import app.dialogs.MultiDeviceSupportDialog;
import app.dialogs.NeedPermissionsBottomSheet;
import app.dialogs.RatingDialog;
import app.dialogs.RemoveDeviceDialogFragment;
import app.dialogs.WelcomeDialogFragment;
import maps.MapMarker;
import com.google.android.gms.maps.model.MarkerOptions;
import maps.MapStyles;
import com.google.android.gms.maps.model.BitmapDescriptor;
import maps.MapController;
import maps.MapReadyCallback;
import maps.MapHostFragment;
import maps.markers.MarkerRenderer;
import observers.CallbackObserver;
import androidx.core.content.ContextCompat;
import places.Place;
import push.PushType;
import ui.observers.DevicesDialogsOrLogoutObserver;
import ui.observers.BatteryNotificationsOrUserObserver;
import users.User;
import maps.CameraUpdates;
import maps.BitmapDescriptors;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.RemoteException;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import maps.CameraUpdate;
import com.google.android.gms.maps.model.LatLng;

import find.my.cellphone.R;
import find.my.cellphone.presentation.android.firebase.FirebaseService;
import find.my.cellphone.presentation.android.location_services.LocalLocationService;
import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.views.bottom_navigation.BottomNavAction;
import find.my.cellphone.presentation.views.bottom_navigation.BottomNavFragment;
import find.my.cellphone.presentation.views.map_category_selector.MapCategorySelectorView;
import find.my.cellphone.presentation.views.top_alert.TopAlert;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentActivity;

import config.AppConfig;
import config.ReviewListener;
import config.StyleConfig;
import find.my.cellphone.data.preferences.SavedData;
import review.dialog.ReviewDialogFragment;

@BottomNavFragment(layoutResId = R.layout.view_bottom_nav_map_scene)
public class MapFragment extends BaseFragment implements MapReadyCallback {

    /**
     * Zoom level for every camera jump on this screen: the first own-location result, the locate
     * button, deep-linked users, and showing a friend, place or device.
     */
    private static final int DEFAULT_ZOOM = 17;
    /**
     * Returned by getFragmentTag; it is the class's fully qualified name.
     */
    public static final String TAG = MapFragment.class.getName();
    public static final String REVIEW_DIALOG_TAG = "review";

    /**
     * Scoped to this fragment in onCreateView; it supplies every list, location and settings
     * request this screen observes.
     */
    public MapViewModel mViewModel;

    private View mView;
    /**
     * Rebuilt on each successful friends load; the push handler uses it to swap in an updated user
     * and get the replaced one back.
     */
    FriendAdapter mFriendAdapter;
    UserBottomSheet mUserBottomSheet;
    private PlaceAdapter mPlaceAdapter;
    private PlaceBottomSheet mPlaceBottomSheet;
    /**
     * The phone's own position marker: null until the first location result arrives, and set back
     * to null each time requestCurrentLocation restarts tracking. Directions read its position,
     * and the bottom sheets receive its position or null.
     */
    MapMarker mLocationMarker;
    private DeviceAdapter mDeviceAdapter;
    DeviceBottomSheet mDeviceBottomSheet;
    /**
     * The friends/places/devices selector; its current category decides what the refresh button
     * reloads and whether push updates touch the map.
     */
    MapCategorySelectorView mDisplayedContentSelector;
    private RecyclerView mFriendsRecyclerView, mPlacesRecyclerView, mDevicesRecyclerView;
    private FrameLayout mMapContainer;
    private CardView mShowCurrentLocationCardView, mUpdateDisplayedContentCardView, mMapTypeCardView, mZoomInCardView, mZoomOutCardView;

    /**
     * Null until onMapReady; click and list handlers check it before moving the camera.
     */
    private MapController mGoogleMap;
    /**
     * Created in setupMap just after mGoogleMap is stored; it owns the clustered friend, place or
     * device items currently on the map.
     */
    private ClusterManager<ClusterItem> mClusterManager;
    /**
     * Holds a cache from items to drawn markers, which the show-item actions query to open an info
     * window.
     */
    private MarkerRenderer mMarkerRenderer;

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept because initViews looks up every child view from it.
        mView = inflater.inflate(R.layout.fragment_map, container, false);
        // ViewModelProvider(this) scopes the view model to this fragment, so it outlives a
        // recreated view while the fragment itself lives.
        mViewModel = new ViewModelProvider(this).get(MapViewModel.class);
        // initViews ends by starting the map load, so the loading spinner appears from here on.
        initViews();
        // Only alerts with status 2 open the rating dialog; see onGetUserAlert.
        mViewModel.getUserAlert().observe(getViewLifecycleOwner(), this::onGetUserAlert);
        return mView;
    }

    /**
     * Looks up every view and wires its listeners, then starts the map as the final step.
     */
    private void initViews() {

        mDisplayedContentSelector = mView.findViewById(R.id.fragment_map_displayed_items_selector);

        mUpdateDisplayedContentCardView = mView.findViewById(R.id.fragment_map_update_items_card_view);
        // The refresh button reloads whichever category is selected, using the same three handlers
        // as the selector listener in setupMap. Any other category does nothing.
        mUpdateDisplayedContentCardView.setOnClickListener(v -> {
            if (mDisplayedContentSelector.getSelectedCategory() == MapCategorySelectorView.Category.DEVICES) {
                mViewModel.getDevices().observe(getViewLifecycleOwner(), this::onGetDevices);
            } else if (mDisplayedContentSelector.getSelectedCategory() == MapCategorySelectorView.Category.FRIENDS) {
                mViewModel.getFriends().observe(getViewLifecycleOwner(), this::onGetFriends);
            } else if (mDisplayedContentSelector.getSelectedCategory() == MapCategorySelectorView.Category.PLACES) {
                mViewModel.getPlaces().observe(getViewLifecycleOwner(), this::onGetPlaces);
            }
        });

        mMapContainer = mView.findViewById(R.id.fragment_map_container);

        mFriendsRecyclerView = mView.findViewById(R.id.fragment_map_friends_recycler_view);
        // All three lists scroll horizontally; the onGet handlers make exactly one of them visible
        // at a time.
        mFriendsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mPlacesRecyclerView = mView.findViewById(R.id.fragment_map_places_recycler_view);
        mPlacesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mDevicesRecyclerView = mView.findViewById(R.id.fragment_map_devices_recycler_view);
        mDevicesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        mMapTypeCardView = mView.findViewById(R.id.fragment_map_type_card_view);
        // Reads the current type through the map's delegate, whose call can throw RemoteException.
        // It is rethrown unchecked because a click listener cannot throw checked exceptions.
        mMapTypeCardView.setOnClickListener(v -> {
            if (mGoogleMap != null) {
                int currentType;
                try {
                    currentType = mGoogleMap.delegate.getMapType();
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                // cycles the map type 1 -> 2 -> 4 -> 1
                if (currentType == GoogleMap.MAP_TYPE_NORMAL) {
                    mGoogleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                } else if (currentType == GoogleMap.MAP_TYPE_SATELLITE) {
                    mGoogleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                } else {
                    mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                }
            }
        });

        mZoomInCardView = mView.findViewById(R.id.fragment_map_zoom_in_card_view);
        // Zooms one step in with a camera update built from the shared factory delegate, then
        // reclusters at once so clusters split for the new zoom.
        mZoomInCardView.setOnClickListener(v -> {
            if (mGoogleMap != null) {
                CameraUpdate cameraUpdate;
                try {
                    final CameraUpdateFactoryDelegate cameraFactory = CameraUpdates.cameraUpdateFactory;
                    // Fails with this message if the camera update factory has not been set up
                    // yet; the RemoteException from zoomIn is rethrown unchecked, as for the map
                    // type.
                    Preconditions.checkNotNull(cameraFactory, "CameraUpdateFactory is not initialized");
                    cameraUpdate = new CameraUpdate(cameraFactory.zoomIn());
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                mGoogleMap.moveCamera(cameraUpdate);
            }
            if (mClusterManager != null) {
                mClusterManager.cluster();
            }
        });

        mZoomOutCardView = mView.findViewById(R.id.fragment_map_zoom_out_card_view);
        // Mirrors zoom in: one step out, then a recluster so nearby items merge for the wider
        // view.
        mZoomOutCardView.setOnClickListener(v -> {
            if (mGoogleMap != null) {
                CameraUpdate cameraUpdate;
                try {
                    final CameraUpdateFactoryDelegate cameraFactory = CameraUpdates.cameraUpdateFactory;
                    Preconditions.checkNotNull(cameraFactory, "CameraUpdateFactory is not initialized");
                    cameraUpdate = new CameraUpdate(cameraFactory.zoomOut());
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                mGoogleMap.moveCamera(cameraUpdate);
            }
            if (mClusterManager != null) {
                mClusterManager.cluster();
            }
        });

        mShowCurrentLocationCardView = mView.findViewById(R.id.fragment_map_show_current_location_card_view);
        // Centres on the own-location marker at DEFAULT_ZOOM. It does nothing before the first
        // location result or before the map is ready.
        mShowCurrentLocationCardView.setOnClickListener(v -> {
            if (mLocationMarker != null && mGoogleMap != null) {
                mGoogleMap.moveCamera(CameraUpdates.newLatLngZoom(mLocationMarker.getPosition(), DEFAULT_ZOOM));
            }
        });

        mUserBottomSheet = mView.findViewById(R.id.fragment_map_user_bottom_sheet);
        // Sends the friend sheet's buttons to dialogs, navigation screens and view-model requests;
        // several observers here are given this callback object.
        mUserBottomSheet.setDialogCallback(new UsersCallback() {
            @Override
            public void update(final User user) {
                // A user flagged as unavailable gets an explanatory dialog instead of a location
                // request.
                if (user.isFeatureUnavailable()) {
                    final FeatureNotAvailableDialog featureNotAvailableDialog = new FeatureNotAvailableDialog();
                    if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
                        featureNotAvailableDialog.show(getActivity().getSupportFragmentManager(), "md.f0");
                    }
                } else {
                    // Requests a fresh location for this user id; the observer is given both this
                    // callback and the user.
                    mViewModel.getLocation(user.id).observe(getViewLifecycleOwner(), new UserUpdateObserver(this, user));
                }
            }

            @Override
            public void timerFinished(final User user) {
                if (getActivity() != null) {
                    // Called from the sheet's timer; it shows a success alert naming the user, and
                    // only while the fragment has an activity.
                    TopAlert.showSuccess(getActivity(), getString(R.string.fragment_map_get_location_by_push_success, user.name));
                }
            }

            @Override
            public void buildRoute(final User user) {

                // Directions go from the own-location marker to the user as saddr and daddr query
                // parameters, each written as latitude,longitude. For example, own 10.5,20.25 and
                // user 11.0,21.5 give saddr=10.5,20.25&daddr=11.0,21.5. The own marker must exist,
                // because its position is read directly.
                final String source = mLocationMarker.getPosition().latitude + "," + mLocationMarker.getPosition().longitude;
                final String destination = user.latitude + "," + user.longitude;

                final Uri uri = Uri.parse("http://maps.google.com/maps?saddr=" + source + "&daddr=" + destination);
                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                // ACTION_VIEW lets the system pick the app that opens the maps URL.
                startActivity(intent);
            }

            @Override
            public void showHistory(final User user) {
                // Each navigation action hides the sheet first, then passes the user serialised
                // under BUNDLE_USER.
                mUserBottomSheet.hide();
                final Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDLE_USER", user);
                getNavigation().navigate(R.id.action_fragment_map_to_fragment_user_location_history, bundle, null);
            }

            @Override
            public void editPlaces(final User user) {
                mUserBottomSheet.hide();
                final Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDLE_USER", user);
                getNavigation().navigate(R.id.action_fragment_map_to_fragment_add_places_to_user, bundle, null);
            }

            @Override
            public void showStatistics(final User user) {
                mUserBottomSheet.hide();

                final Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDLE_USER", user);
                getNavigation().navigate(R.id.action_fragment_map_to_fragment_location_statistics, bundle, null);
            }

            @Override
            public void updateLowBatteryNotification(final User user) {
                mViewModel.updateBatteryNotifications(user).observe(getViewLifecycleOwner(), new BatteryNotificationsOrUserObserver(this, 1));
            }

            @Override
            public void updateTrackingStatus(final User user) {
                mViewModel.updateUserTrackingStatus(user).observe(getViewLifecycleOwner(), new CallbackObserver(this, 1));
            }
        });

        mPlaceBottomSheet = mView.findViewById(R.id.fragment_map_place_bottom_sheet);

        mDeviceBottomSheet = mView.findViewById(R.id.fragment_map_device_bottom_sheet);
        mDeviceBottomSheet.setDialogCallback(new DevicesCallback() {

            @Override
            public void updatePrimary(final UserDevice device) {
                // Sets the device as primary through the view model; the result goes to a shared
                // observer built with this callback.
                mViewModel.setPrimary(device).observe(getViewLifecycleOwner(), new DevicesDialogsOrLogoutObserver(this, 1));
            }

            @Override
            public void editNote(final UserDevice device) {
                // The note dialog gets the device to edit and a listener bound to this callback
                // and device.
                final ChangeDeviceNoteDialog changeDeviceNoteDialog = new ChangeDeviceNoteDialog();
                changeDeviceNoteDialog.deviceInfo = device;
                changeDeviceNoteDialog.listener = new DeviceNoteCallback(this, device);
                if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
                    changeDeviceNoteDialog.show(getActivity().getSupportFragmentManager(), "md.m");
                }
            }

            @Override
            public void timerFinished(UserDevice device) {
                if (getActivity() != null) {
                    TopAlert.showSuccess(getActivity(), getString(R.string.fragment_map_get_location_by_push_success, device.getName()));
                }
            }

            @Override
            public void showStatistics(UserDevice device) {
                // Device statistics are not offered; this button only shows an alert.
                TopAlert.showAlert(getActivity(), getString(R.string.fragment_map_device_is_not_available));
            }

            @Override
            public void buildRoute(final UserDevice device) {

                // Same directions URL as for a friend, ending at the device's coordinates; it also
                // needs the own-location marker.
                final String source = mLocationMarker.getPosition().latitude + "," + mLocationMarker.getPosition().longitude;
                final String destination = device.latitude + "," + device.longitude;

                final Uri uri = Uri.parse("http://maps.google.com/maps?saddr=" + source + "&daddr=" + destination);
                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                startActivity(intent);
            }

            @Override
            public void showHistory(final UserDevice device) {
                // Hides the sheet, then opens the device history with the device serialised under
                // BUNDLE_DEVICE.
                mDeviceBottomSheet.hide();
                final Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDLE_DEVICE", device);
                getNavigation().navigate(R.id.action_fragment_map_to_fragment_device_location_history, bundle, null);
            }

            @Override
            public void removeFromAccount(UserDevice device) {

                // The confirmation dialog shows the device name; its listener is bound to this
                // callback and device.
                final RemoveDeviceDialogFragment removeDeviceDialog = new RemoveDeviceDialogFragment();
                removeDeviceDialog.deviceName = device.getName();
                removeDeviceDialog.listener = new RemoveDeviceCallback(this, device);
                if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
                    removeDeviceDialog.show(getActivity().getSupportFragmentManager(), "md.u0");
                }

            }

            @Override
            public void update(final UserDevice device) {

                // Requests a fresh location for the device id; the observer receives this callback
                // and the device.
                mViewModel.getDeviceLocation(device.id).observe(getViewLifecycleOwner(), new DeviceLocationObserver(this, device));

            }
        });

        // Runs last, after every view is looked up, so the map setup can rely on them.
        initMap();
    }

    private void initMap() {
        // A new map fragment replaces the container's content each time the view is created.
        // getMapAsync later hands the controller to onMapReady.
        final MapHostFragment mapFragment = new MapHostFragment();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_map_container, mapFragment, null);
        fragmentTransaction.commit();

        // This spinner stays until onMapReady hides it.
        TopAlert.showLoading(getActivity(), true);

        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(final MapController googleMap) {
        // Hides the spinner shown by initMap, then stores the controller before setupMap, which
        // uses it throughout.
        TopAlert.showLoading(getActivity(), false);

        mGoogleMap = googleMap;
        setupMap();
    }

    private void setupMap() {

        // Only prompts; the setup below continues whether or not GPS is on.
        checkGpsSettings();

        // The renderer draws the manager's items and clusters on this map, and marker clicks go to
        // the cluster manager.
        mClusterManager = new ClusterManager<>(getActivity(), mGoogleMap);
        mMarkerRenderer = new MarkerRenderer(getActivity(), mGoogleMap, mClusterManager);
        mClusterManager.setRenderer(mMarkerRenderer);
        mGoogleMap.setOnMarkerClickListener(mClusterManager);

        // The night style is applied only when the system night bit is set at setup time;
        // otherwise the map keeps its default style.
        if ((getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            mGoogleMap.setMapStyle(MapStyles.night(getContext()));
        }

        // Reclustering whenever the camera stops keeps the grouping matched to the current zoom
        // and pan.
        mGoogleMap.setOnCameraIdleListener(mClusterManager::cluster);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);

        // Switching category loads the matching list; the refresh button in initViews does the
        // same for the current category.
        mDisplayedContentSelector.setListener(category -> {
            if (category == MapCategorySelectorView.Category.DEVICES) {
                mViewModel.getDevices().observe(getViewLifecycleOwner(), this::onGetDevices);
            } else if (category == MapCategorySelectorView.Category.FRIENDS) {
                mViewModel.getFriends().observe(getViewLifecycleOwner(), this::onGetFriends);
            } else if (category == MapCategorySelectorView.Category.PLACES) {
                mViewModel.getPlaces().observe(getViewLifecycleOwner(), this::onGetPlaces);
            }
        });

        // The welcome dialog appears once: the flag is stored straight after it is shown, whatever
        // the user then does.
        if (!mViewModel.isWelcomeDialogWasShown()) {
            showWelcomeDialog();
            mViewModel.setWelcomeDialogWasShown(true);
        }
        // Friends load first whatever the selector shows; then own tracking starts and pushes are
        // watched.
        mViewModel.getFriends().observe(getViewLifecycleOwner(), this::onGetFriends);
        requestCurrentLocation();

        subscribeForLocationUpdatedPushes();
    }

    public void checkGpsSettings() {

        // Only the GPS provider is checked; when it is off, a dialog offers the system location
        // settings screen.
        final LocationManager lm = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        final boolean gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (!gpsEnabled) {
            final GpsDisabledDialog gpsDisabledDialog = new GpsDisabledDialog();
            gpsDisabledDialog.listener = () -> {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            };
            if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
                gpsDisabledDialog.show(getActivity().getSupportFragmentManager(), "md.i0");
            }
        }
    }

    @BottomNavAction(elementId = R.id.bottom_nav_profile)
    public void onProfileClick() {
        // Each bottom-nav action navigates without arguments.
        getNavigation().navigate(R.id.action_fragment_map_to_fragment_profile, null, null);
    }

    @BottomNavAction(elementId = R.id.bottom_nav_qr)
    public void onQRCodeClick() {
        getNavigation().navigate(R.id.action_fragment_map_to_fragment_qrcode, null, null);
    }

    @BottomNavAction(elementId = R.id.bottom_nav_contacts)
    public void onContactsClick() {
        getNavigation().navigate(R.id.action_fragment_map_to_fragment_contacts, null, null);
    }

    /**
     * Starts own tracking when every needed location permission is held, otherwise starts the
     * permission flow. Below Q only coarse and fine location are needed. From Q on, background
     * location is needed too, so a user who allowed only foreground access ends up in
     * checkLocationPermissions.
     */
    private void requestCurrentLocation() {
        // Clearing the marker makes the next location result create a new marker and recentre the
        // camera.
        mLocationMarker = null;
        boolean isAllPermissionsAllowed = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            isAllPermissionsAllowed = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        } else {
            isAllPermissionsAllowed = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }

        if (isAllPermissionsAllowed) {
            final Context context = getContext();
            // A new live data replaces the service's shared one and starts as loading, so this
            // screen never sees a value left from an earlier run.
            LocalLocationService.locationLiveData = new MutableLiveData<>();
            LocalLocationService.locationLiveData.postValue(Resource.loading());
            // restart the location service with a fresh intent
            if (LocalLocationService.serviceIntent != null) {
                context.stopService(LocalLocationService.serviceIntent);
            }
            LocalLocationService.serviceIntent = new Intent(context, LocalLocationService.class);
            // From O on, an app that is not in the foreground may only start the service as a
            // foreground service; otherwise a plain start is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !AppVisibility.isInForeground(context)) {
                ContextCompat.startForegroundService(context, LocalLocationService.serviceIntent);
            } else {
                context.startService(LocalLocationService.serviceIntent);
            }

            // Only status 2 results move the marker; see setCurrentLocation.
            LocalLocationService.locationLiveData.observe(getViewLifecycleOwner(), this::setCurrentLocation);
        } else {
            checkLocationPermissions();
        }
    }

    private void checkLocationPermissions() {

        final boolean isAllPermissionsAllowed = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        // The sheet appears when coarse or fine location is missing; its button starts
        // requestLocationPermissions.
        if (!isAllPermissionsAllowed) {

            NeedPermissionsBottomSheet dialog = new NeedPermissionsBottomSheet();
            dialog.listener = this::requestLocationPermissions;
            dialog.permissionType = NeedPermissionsBottomSheet.PermissionType.LOCATION;
            if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
                dialog.show(getActivity().getSupportFragmentManager(), "md.s0");
            }

        } else {
            // only the background location is missing: its request goes on from the location one
            requestLocationPermissions(NeedPermissionsBottomSheet.PermissionType.LOCATION);
        }

    }

    /**
     * Requests coarse and fine location. When they are granted on Q or later without background
     * location, it shows the background sheet; otherwise it restarts tracking and moves on to the
     * battery checks. A denial ends the chain here. The permissionType argument matches the sheet
     * listener's signature.
     */
    private void requestLocationPermissions(NeedPermissionsBottomSheet.PermissionType permissionType) {
        checkPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .observe(getViewLifecycleOwner(), results -> {
                    if (isPermissionsGranted(results)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            final NeedPermissionsBottomSheet dialog = new NeedPermissionsBottomSheet();
                            dialog.listener = this::requestBackgroundLocationPermission;
                            dialog.permissionType = NeedPermissionsBottomSheet.PermissionType.BACKGROUND_LOCATION;
                            if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
                                dialog.show(getActivity().getSupportFragmentManager(), "md.s0");
                            }
                        } else {
                            requestCurrentLocation();
                            checkBatteryPermissions();
                        }
                    }
                });
    }

    /**
     * Shows the friends list and replaces every clustered marker with the friends that have a
     * position; it also handles a BUNDLE_USER_ID argument one time.
     */
    final void onGetFriends(final Resource<List<User>> displayedItemsResource) {

        mPlacesRecyclerView.setVisibility(View.GONE);
        mDevicesRecyclerView.setVisibility(View.GONE);
        mFriendsRecyclerView.setVisibility(View.VISIBLE);

        // Any earlier spinner is hidden first; a loading result shows it again at the end.
        TopAlert.showLoading(getActivity(), false);

        // status 2 delivers the list, 3 falls back to an empty one, 1 is still loading
        if (displayedItemsResource.status == 2 || displayedItemsResource.status == 3) {

            // A status 3 result shows an empty list and clears the markers, rather than keeping
            // the old ones.
            final List<User> friends = displayedItemsResource.status == 2
                    ? displayedItemsResource.data
                    : new ArrayList<>();

            mFriendAdapter = new FriendAdapter(friends);
            mFriendAdapter.setActionsListener(new FriendAdapter.ActionsListener() {
                @Override
                public void addFriend() {

                    getNavigation().navigate(R.id.action_fragment_map_to_fragment_search_user, null, null);
                }

                @Override
                public void showFriend(User friend) {
                    // Moves to the friend, and opens the info window only when the renderer has a
                    // marker cached for that friend. The sheet opens even without a position or a
                    // map, given the own position or null.
                    if (mGoogleMap != null && friend.getPosition() != null) {
                        mGoogleMap.moveCamera(CameraUpdates.newLatLngZoom(friend.getPosition(), DEFAULT_ZOOM));
                        MapMarker friendMarker = mMarkerRenderer.markerCache.cache.get(friend);
                        if (friendMarker != null) {
                            friendMarker.showInfoWindow();
                        }
                    }
                    mUserBottomSheet.showUser(mLocationMarker != null ? mLocationMarker.getPosition() : null, friend);
                }
            });
            mFriendsRecyclerView.setAdapter(mFriendAdapter);

            if (mClusterManager != null) {
                // Friends without a position stay in the list but get no marker.
                mClusterManager.clearItems();
                for (final User friend : friends) {
                    if (friend.getPosition() != null) {
                        mClusterManager.addItem(friend);
                    }
                }
                mClusterManager.cluster();
            }

            // A friend id in the arguments opens that friend once. The argument is removed whether
            // or not the id matched, so later reloads do not reopen it. For example,
            // BUNDLE_USER_ID "u7" with friends u3 and u7 centres on u7 and opens its sheet.
            if (getArguments() != null && getArguments().getString("BUNDLE_USER_ID") != null) {
                User user = null;
                for (final User friend : friends) {
                    if (friend.id.equals(getArguments().getString("BUNDLE_USER_ID"))) {
                        user = friend;
                        break;
                    }
                }
                getArguments().remove("BUNDLE_USER_ID");
                if (user != null) {
                    if (mGoogleMap != null && user.getPosition() != null) {
                        mGoogleMap.moveCamera(CameraUpdates.newLatLngZoom(user.getPosition(), DEFAULT_ZOOM));
                    }
                    mUserBottomSheet.showUser(mLocationMarker != null ? mLocationMarker.getPosition() : null, user);
                }
            }
        } else if (displayedItemsResource.status == 1) {
            TopAlert.showLoading(getActivity(), true);
        }
    }

    /**
     * Same flow as onGetFriends, for places, but with no argument-driven selection.
     */
    public final void onGetPlaces(final Resource<List<Place>> displayedItemsResource) {

        mFriendsRecyclerView.setVisibility(View.GONE);
        mDevicesRecyclerView.setVisibility(View.GONE);
        mPlacesRecyclerView.setVisibility(View.VISIBLE);

        TopAlert.showLoading(getActivity(), false);

        if (displayedItemsResource.status == 2 || displayedItemsResource.status == 3) {

            final List<Place> places = displayedItemsResource.status == 2
                    ? displayedItemsResource.data
                    : new ArrayList<>();

            mPlaceAdapter = new PlaceAdapter(places);
            mPlaceAdapter.setActionsListener(new PlaceAdapter.ActionsListener() {
                @Override
                public void addPlace() {

                    getNavigation().navigate(R.id.action_fragment_map_to_fragment_add_edit_place, null, null);
                }

                @Override
                public void showPlace(Place place) {

                    if (mGoogleMap != null && place.getPosition() != null) {
                        mGoogleMap.moveCamera(CameraUpdates.newLatLngZoom(place.getPosition(), DEFAULT_ZOOM));
                        MapMarker placeMarker = mMarkerRenderer.markerCache.cache.get(place);
                        if (placeMarker != null) {
                            placeMarker.showInfoWindow();
                        }
                    }
                    // The place sheet takes no own position and opens even when the place has no
                    // position or the map is not ready.
                    mPlaceBottomSheet.showPlace(place);
                }
            });
            mPlacesRecyclerView.setAdapter(mPlaceAdapter);

            if (mClusterManager != null) {
                mClusterManager.clearItems();
                for (final Place place : places) {
                    if (place.getPosition() != null) {
                        mClusterManager.addItem(place);
                    }
                }
                mClusterManager.cluster();
            }


        } else if (displayedItemsResource.status == 1) {
            TopAlert.showLoading(getActivity(), true);
        }
    }

    /**
     * A plain load with no device to select.
     */
    public final void onGetDevices(final Resource<List<UserDevice>> displayedItemsResource) {
        onGetDevices(displayedItemsResource, null);
    }

    /**
     * Shows the devices list and markers. With a deviceId while the devices category is selected,
     * it centres on that device and opens its sheet.
     */
    public final void onGetDevices(final Resource<List<UserDevice>> displayedItemsResource, final String deviceId) {

        mFriendsRecyclerView.setVisibility(View.GONE);
        mPlacesRecyclerView.setVisibility(View.GONE);
        mDevicesRecyclerView.setVisibility(View.VISIBLE);

        TopAlert.showLoading(getActivity(), false);

        if (displayedItemsResource.status == 2 || displayedItemsResource.status == 3) {

            final List<UserDevice> devices = displayedItemsResource.status == 2
                    ? displayedItemsResource.data
                    : new ArrayList<>();

            mDeviceAdapter = new DeviceAdapter(devices);
            mDeviceAdapter.setActionsListener(new DeviceAdapter.ActionsListener() {
                @Override
                public void addDevice() {
                    final MultiDeviceSupportDialog multiDeviceSupportDialog = new MultiDeviceSupportDialog();
                    if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
                        multiDeviceSupportDialog.show(getActivity().getSupportFragmentManager(), "md.q0");
                    }
                }

                @Override
                public void showDevice(final UserDevice device) {
                    if (mGoogleMap != null && device.getPosition() != null) {
                        mGoogleMap.moveCamera(CameraUpdates.newLatLngZoom(device.getPosition(), DEFAULT_ZOOM));
                        MapMarker deviceMarker = mMarkerRenderer.markerCache.cache.get(device);
                        if (deviceMarker != null) {
                            deviceMarker.showInfoWindow();
                        }
                    }
                    mDeviceBottomSheet.showDevice(
                            mLocationMarker != null ? mLocationMarker.getPosition() : null,
                            device,
                            mViewModel.isCurrentDevice(device.id)
                    );
                }
            });
            mDevicesRecyclerView.setAdapter(mDeviceAdapter);

            // Old markers are cleared even when the check below returns early, and in that case
            // the map is left with no item markers.
            if (mClusterManager != null) {
                mClusterManager.clearItems();
            }

            // no markers are added while the map has no visible region yet
            if (mGoogleMap == null || mGoogleMap.getProjection().getVisibleRegion().latLngBounds == null) return;

            // mClusterManager is set in setupMap just after mGoogleMap, so once past the check
            // above it is already in place.
            for (final UserDevice device : devices) {
                if (device.getPosition() != null) {
                    mClusterManager.addItem(device);
                }
            }
            if (mClusterManager != null) {
                mClusterManager.cluster();
            }

            // deviceId only has an effect while devices are the selected category; an id that
            // matches no device does nothing.
            if (deviceId != null && mDisplayedContentSelector.getSelectedCategory() == MapCategorySelectorView.Category.DEVICES) {

                UserDevice currentDevice = null;
                for (final UserDevice device : devices) {
                    if (device.id.equals(deviceId)) {
                        currentDevice = device;
                        break;
                    }
                }
                if (currentDevice != null) {
                    // Unlike the showDevice action, no info window is opened here.
                    mGoogleMap.moveCamera(CameraUpdates.newLatLngZoom(currentDevice.getPosition(), DEFAULT_ZOOM));
                    mDeviceBottomSheet.showDevice(
                            mLocationMarker != null ? mLocationMarker.getPosition() : null,
                            currentDevice,
                            mViewModel.isCurrentDevice(currentDevice.id)
                    );
                }
            }
        } else if (displayedItemsResource.status == 1) {
            TopAlert.showLoading(getActivity(), true);
        }
    }

    /**
     * Only status 2 results carry a location; loading or error results leave the marker as it is.
     */
    private void setCurrentLocation(final Resource<Location> resource) {
        if (resource.status == 2) {
            LatLng currentLatLng = new LatLng(resource.data.getLatitude(), resource.data.getLongitude());
            if (mLocationMarker == null) {
                // The first result builds the icon from this drawable, which must be a bitmap
                // resource for the cast, scaled to a square of the image_size_xxmedium dimension.
                // It then adds the marker and centres at DEFAULT_ZOOM. Later results only move the
                // marker, leaving the camera where the user put it.
                final Bitmap markerBitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.location_marker, null)).getBitmap();
                final BitmapDescriptor drawable = BitmapDescriptors.fromBitmap(
                        Bitmap.createScaledBitmap(
                                markerBitmap,
                                getContext().getResources().getDimensionPixelSize(R.dimen.image_size_xxmedium),
                                getContext().getResources().getDimensionPixelSize(R.dimen.image_size_xxmedium),
                                false
                        )
                );
                final MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(currentLatLng);
                markerOptions.icon(drawable);
                mLocationMarker = mGoogleMap.addMarker(markerOptions);
                mGoogleMap.moveCamera(CameraUpdates.newLatLngZoom(currentLatLng, DEFAULT_ZOOM));
            } else {
                mLocationMarker.setPosition(currentLatLng);
            }
        }
    }

    /**
     * Only schedules the dialog while the flag is unset. The thread merely posts showReviewDialog
     * to the UI thread, and that method checks the flag again, so two quick calls still show at
     * most one sheet.
     */
    final void checkAndShowReview() {
        if (!mViewModel.isAppReviewWasShown()) {
            new Thread() {
                @Override
                public void run() {
                    final FragmentActivity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(MapFragment.this::showReviewDialog);
                    }
                }
            }.start();
        }
    }

    // The in-app review sheet, once: the flag is set when it is shown (a fragment no longer resumed leaves it for the next time).
    private void showReviewDialog() {
        if (!isResumed() || mViewModel.isAppReviewWasShown()) {
            return;
        }
        final ReviewDialogFragment dialog = new ReviewDialogFragment();
        // The app config carries the profile id, the app name, a version string, the device model
        // and the OS release.
        dialog.setAppConfig(new AppConfig(SavedData.getProfileId(), getString(R.string.app_name), "2.4.8", Build.MODEL, Build.VERSION.RELEASE));
        dialog.setStyleConfig(new StyleConfig(requireContext()));
        dialog.setReviewListener(new ReviewListener() {
        });
        dialog.show(requireActivity().getSupportFragmentManager(), REVIEW_DIALOG_TAG);
        mViewModel.setAppReviewWasShown(true);
    }

    /**
     * Swaps a friend's clustered item: the old item is removed while the algorithm's write lock is
     * held, the new one is added, and the camera centres on the new position. A null old user
     * skips the removal.
     */
    final void redrawUserMarker(final User user, final User newUser) {

        if (mClusterManager != null) {
            if (user != null) {
                final NonHierarchicalDistanceBasedAlgorithm algorithm = mClusterManager.algorithm;
                algorithm.lock.writeLock().lock();
                try {
                    algorithm.removeItem(user);
                } finally {
                    algorithm.unlock();
                }
            }

            if (newUser != null) {
                mClusterManager.addItem(newUser);
            }
        }

        if (mGoogleMap != null && newUser.getPosition() != null) {
            mGoogleMap.moveCamera(CameraUpdates.newLatLngZoom(newUser.getPosition(), DEFAULT_ZOOM));
        }
    }

    /**
     * Passes the view model's name to the dialog, with a WelcomeDialogCallback bound to this
     * fragment as its listener.
     */
    private void showWelcomeDialog() {

        final WelcomeDialogFragment fragment = new WelcomeDialogFragment();
        fragment.userName = mViewModel.getName();
        fragment.listener = new WelcomeDialogCallback();
        if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
            fragment.show(getActivity().getSupportFragmentManager(), "md.y0");
        }

    }

    /**
     * Builds the location permission dialog with a listener that also holds the dialog itself.
     */
    private void showLocationPermissionsDialog() {

        final LocationPermissionDialog dialog = new LocationPermissionDialog();
        dialog.listener = new LocationPermissionListener(dialog);
        if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
            dialog.show(getActivity().getSupportFragmentManager(), "md.n0");
        }

    }

    /**
     * From M on, it asks for a battery-optimisation exemption when the app is not yet exempt, and
     * otherwise goes straight to the vendor check. Below M neither step runs.
     */
    private void checkBatteryPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Context context = getContext();
            if (!((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isIgnoringBatteryOptimizations(getContext().getPackageName())) {
                final NeedPermissionsBottomSheet dialog = new NeedPermissionsBottomSheet();
                dialog.listener = this::requestBatteryOptimizationExemption;
                dialog.permissionType = NeedPermissionsBottomSheet.PermissionType.BATTERY_OPTIMIZATION;
                if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
                    dialog.show(getActivity().getSupportFragmentManager(), "md.s0");
                }
            } else {
                checkSamsungPermissions();
            }
        }
    }

    /**
     * The background request always continues to the battery checks. A grant also restarts
     * tracking, since the permission set is now complete and passes requestCurrentLocation.
     */
    private void requestBackgroundLocationPermission(final NeedPermissionsBottomSheet.PermissionType permissionType) {
        checkPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                .observe(getViewLifecycleOwner(), results -> {
                    if (isPermissionsGranted(results)) {
                        requestCurrentLocation();
                    }
                    checkBatteryPermissions();
                });
    }

    private void checkSamsungPermissions() {
        // The vendor sheet appears only when the lowercased manufacturer string contains the
        // vendor name; its button opens the vendor battery screen.
        if (Build.MANUFACTURER.toLowerCase().contains("samsung")) {
            final NeedPermissionsBottomSheet dialog = new NeedPermissionsBottomSheet();
            dialog.listener = this::openSamsungBatterySettings;
            dialog.permissionType = NeedPermissionsBottomSheet.PermissionType.SAMSUNG_SMART_MANAGER;
            if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
                dialog.show(getActivity().getSupportFragmentManager(), "md.s0");
            }
        }
    }

    // tries the known locations of the Samsung battery settings screen one after another
    private void openSamsungBatterySettings(NeedPermissionsBottomSheet.PermissionType permissionType) {

        // Each attempt is a launcher intent in a new task. An ActivityNotFoundException moves on
        // to the next package and class pair, and a failed third attempt is only printed.
        final Intent intent1 = new Intent(Intent.ACTION_MAIN);
        intent1.setClassName("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity");
        intent1.addCategory(Intent.CATEGORY_LAUNCHER);
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent1);
        } catch (ActivityNotFoundException e1) {
            Intent intent2 = new Intent(Intent.ACTION_MAIN);
            intent2.setClassName("com.samsung.android.sm", "com.samsung.android.sm.ui.battery.BatteryActivity");
            intent2.addCategory(Intent.CATEGORY_LAUNCHER);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intent2);
            } catch (ActivityNotFoundException e2) {
                final Intent intent3 = new Intent(Intent.ACTION_MAIN);
                intent3.setClassName("com.samsung.android.lool", "com.samsung.android.sm.battery.ui.BatteryActivity");
                intent3.addCategory(Intent.CATEGORY_LAUNCHER);
                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent3);
                } catch (ActivityNotFoundException e3) {
                    e3.printStackTrace();
                }
            }
        }
    }

    /**
     * Opens the system request to exempt this package, named by a package: URI, and observes the
     * result for when that screen closes.
     */
    private void requestBatteryOptimizationExemption(final NeedPermissionsBottomSheet.PermissionType permissionType) {

        final Intent intent = new Intent();
        intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        intent.setData(Uri.parse("package:" + getContext().getPackageName()));
        startForResult(intent)
                .observe(getViewLifecycleOwner(), this::onBatteryPermissionActivityResult);

    }

    /**
     * The result is not inspected: the vendor check follows whether or not the exemption was
     * granted.
     */
    private void onBatteryPermissionActivityResult(final androidx.activity.result.ActivityResult activityResult) {
        checkSamsungPermissions();
    }

    /**
     * Acts on location-updated pushes not yet marked handled. The flag keeps a message from being
     * processed twice, since live data delivers its latest value again to each new observer.
     */
    private void subscribeForLocationUpdatedPushes() {

        FirebaseService.messages.observe(getViewLifecycleOwner(), message -> {

            if (message.type == PushType.LOCATION_UPDATED && !message.handled) {
                // "-1" refreshes all friends instead of a single user
                if ("-1".equals(message.userId)) {
                    // Marked handled at once because no lookup is needed; the friends reload runs
                    // only while friends are showing.
                    message.handled = true;

                    TopAlert.showAlert(getActivity(), getString(R.string.push_location_updated_title, message.userName));

                    if (mDisplayedContentSelector.getSelectedCategory() == MapCategorySelectorView.Category.FRIENDS) {
                        mViewModel.getFriends().observe(getViewLifecycleOwner(), this::onGetFriends);
                    }
                } else {
                    // The message is marked handled only after the user lookup succeeds with
                    // status 2, so a failed lookup leaves it for another observer.
                    mViewModel.getUser(message.userId).observe(getViewLifecycleOwner(), resource -> {

                        if (resource.status == 2) {

                            message.handled = true;
                            final User user = resource.data;

                            TopAlert.showAlert(getActivity(), getString(R.string.push_location_updated_title, user.name));

                            // updateUserById returns the replaced user; without an adapter the new
                            // user itself is used as the old one for the timer stop and the marker
                            // removal.
                            final User oldUser = mFriendAdapter != null ? mFriendAdapter.updateUserById(user.id, user) : user;
                            mUserBottomSheet.stopLocationUpdateTimer(oldUser);

                            // The sheet and marker are refreshed only while friends are showing;
                            // the list entry and timer are updated regardless.
                            if (mDisplayedContentSelector.getSelectedCategory() == MapCategorySelectorView.Category.FRIENDS) {
                                mUserBottomSheet.hide();
                                mUserBottomSheet.showUser(mLocationMarker != null ? mLocationMarker.getPosition() : null, user);
                                redrawUserMarker(oldUser, user);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Adds nothing to the base behaviour.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only a status 2 alert opens the rating dialog, and its callback keeps the whole resource.
     */
    private void onGetUserAlert(final Resource<AlertData> alertDataResource) {

        if (alertDataResource.status == 2) {
            final RatingDialog ratingDialog = new RatingDialog();
            ratingDialog.ratingInfo = alertDataResource.data;
            ratingDialog.listener = new AlertCallback(alertDataResource) {
            };
            if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
                ratingDialog.show(getActivity().getSupportFragmentManager(), "md.e");
            }
        }

    }

    /**
     * Opens the URL with whichever app handles ACTION_VIEW for it.
     */
    public void openUrlInBrowser(final String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    // The sheets' and dialogs' listeners; the observers and click routers reach the fragment through them.
    public class UsersCallback extends UserBottomSheet.BottomSheetCallback {
        /**
         * Public reference to the enclosing fragment, for code that holds this callback.
         */
        public final MapFragment fragment = MapFragment.this;
    }

    public class DevicesCallback extends DeviceBottomSheet.BottomSheetCallback {
        public final MapFragment fragment = MapFragment.this;
    }

    public class WelcomeDialogCallback extends WelcomeDialogFragment.WelcomeListener {
        public final MapFragment fragment = MapFragment.this;
    }

    public class AlertCallback implements RatingDialog.RatingDialogListener {
        public final MapFragment owner = MapFragment.this;
        /**
         * The alert resource that opened the rating dialog, kept for the listener.
         */
        public final Resource<AlertData> alertResult;

        public AlertCallback(final Resource<AlertData> alertResult) {
            this.alertResult = alertResult;
        }
    }

    public class LocationPermissionListener extends LocationPermissionDialog.Listener {
        public final MapFragment fragment = MapFragment.this;
        /**
         * The dialog this listener belongs to.
         */
        public final LocationPermissionDialog dialog;

        public LocationPermissionListener(final LocationPermissionDialog dialog) {
            this.dialog = dialog;
        }
    }

    /**
     * Bridges taking a raw Resource: the caller must pass data of the type the handler expects, or
     * a ClassCastException surfaces where the data is used.
     */
    public static void onFriendsResult(MapFragment fragment, Resource resource) {
        fragment.onGetFriends(resource);
    }

    /**
     * Forwards to the single-argument device handler, so no device is selected.
     */
    public static void onDevicesResult(MapFragment fragment, Resource resource) {
        fragment.onGetDevices(resource);
    }

    /**
     * Forwards to onGetUserAlert, which acts only on status 2.
     */
    public static void onUserAlertResult(MapFragment fragment, Resource resource) {
        fragment.onGetUserAlert(resource);
    }
}
