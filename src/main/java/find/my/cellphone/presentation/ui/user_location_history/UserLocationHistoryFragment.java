/*
 * Shows one user's recorded location history on a map, one calendar day at a time. onCreateView
 * reads the User from the arguments and binds the views, and initViews then hosts a map whose
 * ready callback sets up markers and only then starts observing the view model's history.
 * handleUserHistory switches the visible layout by status, and buildAdapter builds the strip of
 * days and opens the latest one. showLocationsByDate fills mSelectedDateUserList with that day's
 * points, draws markers and dotted segments, and fits the camera. showLocation shows the details
 * of the point at mPosition, and the previous/next arrows and marker taps all move that shared
 * index.
 */
package find.my.cellphone.presentation.ui.user_location_history;

import maps.CameraUpdates;

import com.google.android.gms.common.internal.Preconditions;

import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.Dot;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.JointType;
import maps.MapStyles;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.PolylineOptions;

import app.friends.Resource;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.maps.model.LatLngBounds;

import de.hdodenhof.circleimageview.CircleImageView;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.views.top_alert.TopAlert;

import users.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.dialogs.FeatureNotAvailableDialog;
import app.dialogs.GlidePlaceholder;
import maps.markers.MarkerRenderer;
import maps.clustering.ClusterItem;
import maps.clustering.ClusterManager;

import maps.MapController;
import maps.MapReadyCallback;
import maps.MapHostFragment;

import androidx.core.content.ContextCompat;
import androidx.appcompat.content.res.AppCompatResources;

public class UserLocationHistoryFragment extends BaseFragment implements MapReadyCallback {
    /**
     * Canonical class name, returned by getFragmentTag.
     */
    public final static String TAG = UserLocationHistoryFragment.class.getCanonicalName();
    /**
     * Zoom used when the camera centres on a single point rather than on a whole day.
     */
    private static final int DEFAULT_ZOOM = 17;
    private User mUser = null;
    private UserLocationHistoryViewModel mViewModel;
    private View mView;
    private ImageView mBackImageView;
    private CircleImageView mUserPhotoImageView;
    private ConstraintLayout mPreviousLocationLayout, mNextLocationLayout, mHistoryLayout, mNoHistoryLayout;
    private RecyclerView mDaysRecyclerView;
    private TextView mTimeTextView, mAddressTextView, mBatteryDescriptionTextView, mNoHistoryTitleTextView;
    private TextView mAccuracyDescriptionTextView, mSpeedDescriptionTextView;
    private ImageView mBatteryImageView;
    private DayAdapter mDayAdapter;
    private MapController mGoogleMap;
    /**
     * Bounds covering every point of the day last drawn, rebuilt on each showLocationsByDate call.
     */
    private LatLngBounds mLatLngBounds;
    private ClusterManager<ClusterItem> mClusterManager;
    private MarkerRenderer mMarkerRenderer;
    /**
     * Points of the selected day in the order of the history list; mPosition indexes into it and
     * the arrows, marker taps and detail panel all read it.
     */
    private List<User> mSelectedDateUserList = new ArrayList<>();
    /**
     * Index into mSelectedDateUserList of the point shown in the detail panel; reset to 0 whenever
     * a day is drawn.
     */
    private int mPosition = 0;
    private Geocoder mGeocoder;


    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_user_location_history, container, false);
        // Without a serialized user under "BUNDLE_USER" the fragment navigates back and returns
        // the bare view, so initViews never runs and the view model and map stay unset.
        if (getArguments() != null && !getArguments().isEmpty() && getArguments().getSerializable("BUNDLE_USER") != null) {
            mUser = (User) getArguments().getSerializable("BUNDLE_USER");
        } else {
            getNavigation().popBackStack();
            return mView;
        }
        // Scoped to this fragment, so the view model survives configuration changes and is shared
        // by nothing else.
        mViewModel = new ViewModelProvider(UserLocationHistoryFragment.this).get(UserLocationHistoryViewModel.class);
        initViews();
        return mView;
    }

    private void initMap() {
        // The map fragment is added to the layout's container through the child fragment manager,
        // and getMapAsync later calls onMapReady on this fragment, which is where history loading
        // begins.
        MapHostFragment supportMapFragment = new MapHostFragment();
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_user_location_history_map_container, supportMapFragment, null);
        fragmentTransaction.commit();
        supportMapFragment.getMapAsync(UserLocationHistoryFragment.this);
    }

    private void initViews() {
        mBackImageView = mView.findViewById(R.id.fragment_user_location_history_back_image_view);
        mBackImageView.setOnClickListener(v -> onBackClick(v));
        mUserPhotoImageView = mView.findViewById(R.id.fragment_user_location_history_user_photo_image_view);
        mHistoryLayout = mView.findViewById(R.id.fragment_user_location_history_layout);
        mPreviousLocationLayout = mView.findViewById(R.id.fragment_user_location_history_previous_location_layout);
        mPreviousLocationLayout.setOnClickListener(v -> onPreviousLocationClick(v));
        mNextLocationLayout = mView.findViewById(R.id.fragment_user_location_history_next_location_layout);
        mNextLocationLayout.setOnClickListener(v -> onNextLocationClick(v));
        mDaysRecyclerView = mView.findViewById(R.id.fragment_user_location_history_days_recycler_view);
        mDaysRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mTimeTextView = mView.findViewById(R.id.fragment_user_location_history_time_text_view);
        mAddressTextView = mView.findViewById(R.id.fragment_user_location_history_address_text_view);
        mBatteryImageView = mView.findViewById(R.id.fragment_user_location_history_battery_image_view);
        mBatteryDescriptionTextView = mView.findViewById(R.id.fragment_user_location_history_battery_description_text_view);
        mAccuracyDescriptionTextView = mView.findViewById(R.id.fragment_user_location_history_accuracy_description_text_view);
        mSpeedDescriptionTextView = mView.findViewById(R.id.fragment_user_location_history_speed_description_text_view);
        mNoHistoryLayout = mView.findViewById(R.id.fragment_user_location_history_empty_list_layout);
        mNoHistoryTitleTextView = mView.findViewById(R.id.fragment_user_location_history_empty_list_title_text_view);
        // Needs mUser, which onCreateView always sets before calling initViews.
        mNoHistoryTitleTextView.setText(getString(R.string.fragment_user_location_history_empty_history_title, mUser.name));
        initMap();
    }

    @Override
    public void onMapReady(MapController googleMap) {
        mGoogleMap = googleMap;
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        // Applies the night style only when the system UI mode is night; otherwise the map keeps
        // its default style.
        if ((getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            mGoogleMap.setMapStyle(MapStyles.night(getContext()));
        }
        mGeocoder = new Geocoder(getContext());
        mClusterManager = new ClusterManager<>(getContext(), mGoogleMap);
        mMarkerRenderer = new MarkerRenderer(getActivity(), mGoogleMap, mClusterManager);
        // Clustering is turned off on the renderer, so every history point gets its own marker
        // even when points overlap.
        mMarkerRenderer.clusterEnabled = false;
        mClusterManager.setRenderer(mMarkerRenderer);
        // This first listener only zooms to a tapped item; showLocationsByDate replaces it once a
        // day is drawn.
        mClusterManager.setOnClusterItemClickListener(item -> onClusterItemClick(item));
        // The cluster manager receives marker taps and camera idle events so it can route taps to
        // items and re-render markers.
        mGoogleMap.setOnMarkerClickListener(mClusterManager);
        mGoogleMap.setOnCameraIdleListener(mClusterManager);
        RequestBuilder requestBuilder = GlidePlaceholder.applyPlaceholder(R.color.inactive, Glide.with(UserLocationHistoryFragment.this).asBitmap());
        requestBuilder = requestBuilder.load(mUser.photoUrl);
        requestBuilder.into(mUserPhotoImageView);
        // Subscribing only here means every status handler can rely on mGoogleMap, mClusterManager
        // and mGeocoder being set; the view lifecycle owner stops delivery once the view is
        // destroyed.
        mViewModel.getUserHistory(mUser.id).observe(getViewLifecycleOwner(), value -> handleUserHistory(value));
    }

    private void handleUserHistory(Resource<List<User>> resource) {
        switch (resource.status) {
            case 1: // loading
                TopAlert.showLoading(getActivity(), true);
                mHistoryLayout.setVisibility(View.GONE);
                mNoHistoryLayout.setVisibility(View.GONE);
                break;
            case 2: // loaded
                // Reads the first entry's isPremium flag, so a loaded result is expected to hold
                // at least one entry. On this branch any exception while building the view shows
                // an error and navigates back; the other branch has no catch.
                if (resource.data.get(0).isPremium) {
                    try {
                        showUserHistoryResult(resource);
                    } catch (Exception e) {
                        e.printStackTrace();
                        TopAlert.showError(getActivity(), e.getMessage());
                        getNavigation().popBackStack();
                    }
                } else {
                    showUserHistory(resource);
                }
                break;
            case 4: // error
                TopAlert.showLoading(getActivity(), false);
                TopAlert.showError(getActivity(), resource.message);
                getNavigation().popBackStack();
                break;
            case 3: // no history
                TopAlert.showLoading(getActivity(), false);
                mHistoryLayout.setVisibility(View.GONE);
                mNoHistoryLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Same as showUserHistory except for the flag handed to DayAdapter.
     */
    private void showUserHistoryResult(Resource<List<User>> resource) {
        TopAlert.showLoading(getActivity(), false);
        mHistoryLayout.setVisibility(View.VISIBLE);
        mNoHistoryLayout.setVisibility(View.GONE);
        buildAdapter(resource.data, false);
    }

    private void showUserHistory(Resource<List<User>> resource) {
        TopAlert.showLoading(getActivity(), false);
        mHistoryLayout.setVisibility(View.VISIBLE);
        mNoHistoryLayout.setVisibility(View.GONE);
        buildAdapter(resource.data, true);
    }

    /**
     * When no entry has a position, there is no day to show, so Resource.empty() is fed back
     * through handleUserHistory instead of creating an adapter.
     */
    private void buildAdapter(List<User> userList, boolean isPremium) {
        List<Date> available = getAvailableDates(userList);
        if (available.isEmpty()) {
            handleUserHistory(Resource.empty());
            return;
        }
        mDayAdapter = new DayAdapter(isPremium, available);
        mDayAdapter.setActionsListener(new DayAdapter.ActionsListener() {
            @Override
            public void needPremiumAccount() {
                DialogFragment mFeatureNotAvailableDialog = new FeatureNotAvailableDialog();
                // The dialog is shown only while the fragment is attached to an activity.
                if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
                    mFeatureNotAvailableDialog.show(getActivity().getSupportFragmentManager(), "md.f0");
                }
            }

            @Override
            public void showDate(Date date) {
                // userList is captured from this buildAdapter call, so a tapped day is filtered
                // from the same history.
                showLocationsByDate(date, userList);
            }
        });
        mDaysRecyclerView.setAdapter(mDayAdapter);
        // Dates arrive sorted ascending, so the last one is the latest day. For example, with days
        // 01.03, 02.03 and 05.03 the strip scrolls to index 2 and 05.03 is selected and drawn.
        mDaysRecyclerView.scrollToPosition(available.size() - 1);
        mDayAdapter.setSelected(available.get(available.size() - 1));
        showLocationsByDate(available.get(available.size() - 1), userList);
    }

    /**
     * Keeps one Date per calendar day that has at least one point with a position, taking the
     * first such entry of that day, then sorts ascending. For example, entries at 01.03 10:00,
     * 01.03 12:00 and 02.03 09:00 give [01.03 10:00, 02.03 09:00]. Days are compared as strings in
     * the default time zone, and getDate is formatted for every entry, including those without a
     * position.
     */
    private List<Date> getAvailableDates(List<User> userList) {
        List<String> strings = new ArrayList<>();
        List<Date> dates = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");

        for (User user : userList) {
            String date = sdf.format(user.getDate());
            if (user.getPosition() != null && !strings.contains(date)) {
                strings.add(date);
                dates.add(user.getDate());
            }
        }
        Collections.sort(dates);
        return dates;
    }

    /**
     * Markers and shapes from the previous day are cleared first. If the visible region has no
     * bounds, the method stops with the map left empty.
     */
    private void showLocationsByDate(Date date, List<User> userList) {
        mDayAdapter.setSelected(date);
        if (mClusterManager != null) {
            mClusterManager.clearItems();
        }
        if (mGoogleMap != null) {
            mGoogleMap.clear();
        }
        if (mGoogleMap.getProjection().getVisibleRegion().latLngBounds == null) {
            return;
        }
        // Points are matched by formatted day string, so any time within the same calendar day
        // counts.
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
        String strDate = sdf.format(date);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // Shared dotted pattern for every segment: a dot followed by a 20-pixel gap.
        List<PatternItem> patternItemList = Arrays.asList(new Dot(), new Gap(20));
        mSelectedDateUserList.clear();
        for (User user : userList) {
            // Walks the history in list order and links each kept point to the one kept before it.
            // For example, points A, B and C give segments A–B and B–C, and no segment is drawn
            // for the first point.
            if (user.getPosition() != null && (sdf.format(user.getDate()).equals(strDate))) {
                mSelectedDateUserList.add(user);
                mClusterManager.addItem(user);
                builder.include(user.getPosition());
                if (mSelectedDateUserList.size() > 1) {
                    PolylineOptions polylineOption = new PolylineOptions();
                    polylineOption.color(ContextCompat.getColor(this.getContext(), R.color.centroid_micro));
                    polylineOption.pattern(patternItemList);
                    polylineOption.width(8);
                    polylineOption.jointType(JointType.ROUND);
                    polylineOption.add(mSelectedDateUserList.get(mSelectedDateUserList.size() - 2).getPosition());
                    polylineOption.add(mSelectedDateUserList.get(mSelectedDateUserList.size() - 1).getPosition());
                    try {
                        // addPolyline goes to the map delegate directly, and its checked
                        // RemoteException is rethrown as the unchecked RuntimeRemoteException.
                        Preconditions.checkNotNull(mGoogleMap.delegate.addPolyline(polylineOption));
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                }
            }
        }
        if (mClusterManager != null) {
            // Renders the items added above as markers.
            mClusterManager.cluster();
        }
        // build() needs at least one included point. Days offered by the adapter all come from
        // entries with a position, so a day chosen there always has one.
        mLatLngBounds = builder.build();
        mGoogleMap.moveCamera(CameraUpdates.newLatLngBounds(mLatLngBounds));
        // The first point is shown, but showLocation does not move the camera for index 0, so the
        // whole day stays in view.
        mPosition = 0;
        showLocation(mPosition);
        //set cluster_item click listener
        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<ClusterItem>() {
            @Override
            public boolean onClusterItemClick(ClusterItem item) {
                showLocation(mSelectedDateUserList.indexOf((User) item));
                return true;
            }
        });
    }

    /**
     * Sets mPosition and shows or hides the arrows. For example, with three points index 0 shows
     * only next, index 1 shows both and index 2 shows only previous.
     */
    private void showLocation(int position) {
        mPosition = position;
        mPreviousLocationLayout.setVisibility(mPosition > 0 ? View.VISIBLE : View.GONE);
        mNextLocationLayout.setVisibility(mPosition < mSelectedDateUserList.size() - 1 ? View.VISIBLE : View.GONE);
        // Index 0 is left to the caller: showLocationsByDate keeps the day bounds and
        // onPreviousLocationClick centres on the first point itself.
        if (mPosition != 0 && mSelectedDateUserList.get(mPosition).getPosition() != null) {
            mGoogleMap.moveCamera(CameraUpdates.newLatLngZoom(mSelectedDateUserList.get(mPosition).getPosition(), DEFAULT_ZOOM));
        }
        String addressInfo = null;
        try {
            // Asks for at most one address. Any exception, such as an I/O failure, leaves
            // addressInfo null, so the address line ends up hidden.
            List<Address> addresses = mGeocoder.getFromLocation(mSelectedDateUserList.get(mPosition).latitude, mSelectedDateUserList.get(mPosition).longitude, 1);
            if (!addresses.isEmpty() && addresses.get(0) != null && addresses.get(0).getAddressLine(0) != null && !addresses.get(0).getAddressLine(0).isEmpty()) {
                addressInfo = addresses.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mAddressTextView.setVisibility(View.GONE);
        }
        if (addressInfo != null && !addressInfo.isEmpty()) {
            mAddressTextView.setVisibility(View.VISIBLE);
            mAddressTextView.setText(addressInfo);
            mAddressTextView.setEllipsize(TextUtils.TruncateAt.END);
            mAddressTextView.postInvalidate();
        } else {
            mAddressTextView.setVisibility(View.GONE);
        }
        mTimeTextView.setText(mSelectedDateUserList.get(mPosition).getLocationTimeText());
        mTimeTextView.setEllipsize(TextUtils.TruncateAt.END);
        mTimeTextView.postInvalidate();
        mBatteryDescriptionTextView.setText(mSelectedDateUserList.get(mPosition).battery + "%");
        // Battery bands: 90–100 full, 70–89 high, 30–69 medium, 0–29 low. For example, 75 picks
        // the high icon and colour; a value outside 0–100 keeps whatever icon the previous point
        // set.
        if (mSelectedDateUserList.get(mPosition).battery >= 90 && mSelectedDateUserList.get(mPosition).battery <= 100) {
            mBatteryImageView.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.ic_battery_full));
            mBatteryImageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.battery_full), PorterDuff.Mode.SRC_IN);
        } else if (mSelectedDateUserList.get(mPosition).battery >= 70 && mSelectedDateUserList.get(mPosition).battery < 90) {
            mBatteryImageView.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.ic_battery_high));
            mBatteryImageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.battery_high), PorterDuff.Mode.SRC_IN);
        } else if (mSelectedDateUserList.get(mPosition).battery >= 30 && mSelectedDateUserList.get(mPosition).battery < 70) {
            mBatteryImageView.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.ic_battery_medium));
            mBatteryImageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.battery_medium), PorterDuff.Mode.SRC_IN);
        } else if (mSelectedDateUserList.get(mPosition).battery >= 0 && mSelectedDateUserList.get(mPosition).battery < 30) {
            mBatteryImageView.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.ic_battery_low));
            mBatteryImageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.battery_low), PorterDuff.Mode.SRC_IN);
        }
        // A null or negative accuracy shows the undefined text instead of a number.
        if (mSelectedDateUserList.get(mPosition).accuracy != null && mSelectedDateUserList.get(mPosition).accuracy >= 0) {
            mAccuracyDescriptionTextView.setText(getContext().getString(R.string.fragment_user_location_history_accuracy_description, String.valueOf(mSelectedDateUserList.get(mPosition).accuracy)));
        } else {
            mAccuracyDescriptionTextView.setText(getContext().getString(R.string.fragment_user_location_history_accuracy_undefined));
        }
        // A null speed is undefined, a positive speed is printed, and zero or a negative value
        // reads as stopped.
        if (mSelectedDateUserList.get(mPosition).speed == null) {
            mSpeedDescriptionTextView.setText(getContext().getString(R.string.fragment_user_location_history_speed_undefined));
        } else if (mSelectedDateUserList.get(mPosition).speed > 0) {
            mSpeedDescriptionTextView.setText(getContext().getString(R.string.fragment_user_location_history_speed_description, String.valueOf(mSelectedDateUserList.get(mPosition).speed)));
        } else {
            mSpeedDescriptionTextView.setText(getContext().getString(R.string.fragment_user_location_history_speed_stopped));
        }
    }

    private void onBackClick(View v) {
        getNavigation().popBackStack();
    }

    /**
     * Static forwarders that call the private click handlers on the given fragment instance.
     */
    public static void onBackClick(UserLocationHistoryFragment fragment, View view) { fragment.onBackClick(view); }

    public static void onPreviousLocationClick(UserLocationHistoryFragment fragment, View view) { fragment.onPreviousLocationClick(view); }

    public static void onNextLocationClick(UserLocationHistoryFragment fragment, View view) { fragment.onNextLocationClick(view); }

    private void onPreviousLocationClick(View v) {
        // The decrement happens before showLocation. At index 0 showLocation skips the camera, so
        // this centres on the first point at DEFAULT_ZOOM; the arrow is hidden at 0, so the index
        // does not go below it.
        showLocation(--mPosition);
        if (mPosition == 0) {
            mGoogleMap.moveCamera(CameraUpdates.newLatLngZoom(mSelectedDateUserList.get(0).getPosition(), DEFAULT_ZOOM));
        }
    }

    private void onNextLocationClick(View v) {
        // The next arrow is hidden on the last point, so the index stays inside
        // mSelectedDateUserList.
        showLocation(++mPosition);
    }

    private boolean onClusterItemClick(ClusterItem item) {
        // Zooms to level 10 on the tapped item; this applies only until showLocationsByDate
        // installs its own listener.
        mGoogleMap.moveCamera(CameraUpdates.newLatLngZoom(item.getPosition(), 10f));
        return true;
    }

}
