/*
 * Shows the stored location history of one device on a map, one day at a time. The device comes in
 * the arguments. Once the map is ready, the view model's history LiveData is observed, and each
 * Resource goes to onGetDeviceLocationHistory by its status. On success, buildAdapter makes a day
 * strip and opens the latest day. showLocationsByDate then collects that day's points into
 * mSelectedDateLocationList, adds them to the cluster manager, links them with dotted lines and
 * fits the camera. showLocation, the previous and next buttons and marker taps all move mPosition
 * within that list and show the point's time and geocoded address.
 */
package find.my.cellphone.presentation.ui.device_location_history;

import maps.CameraUpdates;

import com.google.android.gms.common.internal.Preconditions;

import android.content.res.Configuration;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.Dot;
import com.google.android.gms.maps.model.Gap;
import maps.MapStyles;

import app.friends.Resource;

import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import device.UserDevice;
import map.LocationHistoryPoint;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.views.top_alert.TopAlert;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import maps.clustering.ClusterItem;

import maps.MapReadyCallback;
import maps.MapHostFragment;

import maps.markers.MarkerRenderer;

public class DeviceLocationHistoryFragment extends BaseFragment implements MapReadyCallback {

    public static final String TAG = DeviceLocationHistoryFragment.class.getName();

    /**
     * Zoom used when the camera centers on a single point.
     */
    private static final int DEFAULT_ZOOM = 17;

    private View mView;
    private UserDevice mDevice = null;
    private DeviceLocationHistoryViewModel mViewModel;

    private ImageView mBackImageView;
    private ConstraintLayout mHistoryLayout, mNoHistoryLayout, mPreviousLocationLayout, mNextLocationLayout;
    private RecyclerView mDaysRecyclerView;
    private DayAdapter mDayAdapter;
    private TextView mTimeTextView, mAddressTextView, mNoHistoryTitleTextView;

    private Geocoder mGeocoder;
    /**
     * Points of the selected day that have a position, kept in the order they appear in the
     * history. Cleared and refilled on each day change.
     */
    private List<LocationHistoryPoint> mSelectedDateLocationList = new ArrayList<>();
    /**
     * Index into mSelectedDateLocationList of the point currently shown. The previous and next
     * buttons step it by one.
     */
    private int mPosition = 0;

    private maps.MapController mGoogleMap;
    private maps.clustering.ClusterManager<ClusterItem> mClusterManager;
    private MarkerRenderer mMarkerRenderer;
    /**
     * Bounds of all points of the selected day, used to fit the camera when a day is opened.
     */
    private LatLngBounds mLatLngBounds;

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_device_location_history, container, false);


        // Without a serialized device under "BUNDLE_DEVICE" the screen pops itself and returns
        // before any view is set up. Later code reads mDevice freely, so nothing else runs in that
        // case.
        if (getArguments() != null && !getArguments().isEmpty() && getArguments().getSerializable("BUNDLE_DEVICE") != null) {
            mDevice = (UserDevice) getArguments().getSerializable("BUNDLE_DEVICE");
        } else {
            getNavigation().popBackStack();
            return mView;
        }

        mViewModel = new ViewModelProvider(this).get(DeviceLocationHistoryViewModel.class);

        initViews();
        return mView;
    }


    /**
     * A new map fragment is placed in the container, and this fragment is notified in onMapReady
     * when the map can be used.
     */
    private void initMap() {
        MapHostFragment supportMapFragment = new MapHostFragment();

        androidx.fragment.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_device_location_history_map_container, supportMapFragment, null);
        transaction.commit();


        supportMapFragment.getMapAsync(this);

    }

    private void showLocation(int position) {
        mPosition = position;

        // The buttons only show when a neighbor exists. With one point, both are gone.
        mPreviousLocationLayout.setVisibility(mPosition > 0 ? View.VISIBLE : View.GONE);
        mNextLocationLayout.setVisibility(mPosition < (mSelectedDateLocationList.size() - 1) ? View.VISIBLE : View.GONE);

        // At index 0 the camera is left where it is: after showLocationsByDate it still fits the
        // whole day. onPreviousClicked zooms to the first point itself when it returns to index 0.
        if (mPosition != 0 && mSelectedDateLocationList.get(mPosition).getPosition() != null) {
            mGoogleMap.moveCamera(CameraUpdates.newLatLngZoom(mSelectedDateLocationList.get(mPosition).getPosition(), DEFAULT_ZOOM));
        }

        String address = null;
        try {
            // Asks for at most one address for the point.
            List<Address> addresses = mGeocoder.getFromLocation(mSelectedDateLocationList.get(mPosition).latitude, mSelectedDateLocationList.get(mPosition).longitude, 1);
            // Only a first result with a non-empty first address line counts; anything else leaves
            // address null and hides the text view below.
            if (!addresses.isEmpty() && addresses.get(0) != null && addresses.get(0).getAddressLine(0) != null && !addresses.get(0).getAddressLine(0).isEmpty()) {
                address = addresses.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mAddressTextView.setVisibility(View.GONE);
        }
        if (address != null && !address.isEmpty()) {
            mAddressTextView.setVisibility(View.VISIBLE);
            mAddressTextView.setText(address);
            mAddressTextView.setEllipsize(TextUtils.TruncateAt.END);
            mAddressTextView.postInvalidate();
        } else {
            mAddressTextView.setVisibility(View.GONE);
        }

        // The time comes from the point's own formatted date, not from the day strip.
        mTimeTextView.setText(mSelectedDateLocationList.get(mPosition).getFormattedDate());
        mTimeTextView.setEllipsize(TextUtils.TruncateAt.END);
        mTimeTextView.postInvalidate();
    }

    /**
     * Rebuilds the map for one calendar day, matching points against it by their "dd.MM.yyyy"
     * text. Old markers and shapes are removed first, so only the chosen day's points and lines
     * stay on the map.
     */
    private void showLocationsByDate(Date date, List<LocationHistoryPoint> deviceLocationList) {
        mDayAdapter.setSelected(date);

        if (mClusterManager != null) {
            mClusterManager.clearItems();
        }
        if (mGoogleMap != null) {
            mGoogleMap.clear();
        }

        // Stops before drawing while the map has no visible region bounds. In that case the map is
        // already cleared and the list keeps the previous day.
        if (mGoogleMap.getProjection().getVisibleRegion().latLngBounds == null) {
            return;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
        String dateString = simpleDateFormat.format(date);

        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        // A dotted pattern: a dot, then a gap of 20 pixels.
        List<com.google.android.gms.maps.model.PatternItem> patternLine = Arrays.asList(new Dot(), new Gap(20));

        mSelectedDateLocationList.clear();
        for (LocationHistoryPoint deviceLocation : deviceLocationList) {
            // The date is matched as text, so any time of day counts. For example, points at 08:00
            // and 21:30 on the same day both match the Date taken from the 08:00 point.
            if (deviceLocation.getPosition() != null && simpleDateFormat.format(deviceLocation.getParsedDate()).equals(dateString)) {
                mSelectedDateLocationList.add(deviceLocation);
                mClusterManager.addItem(deviceLocation);
                builder.include(deviceLocation.getPosition());

                // Each new point after the first adds one line segment from the point before it.
                // With points A, B and C, the segments are A–B and B–C, so the path follows the
                // order of the history list.
                if (mSelectedDateLocationList.size() > 1) {
                    com.google.android.gms.maps.model.PolylineOptions polylineOptions = new com.google.android.gms.maps.model.PolylineOptions();
                    polylineOptions.color(androidx.core.content.ContextCompat.getColor(getContext(), R.color.centroid_micro));
                    polylineOptions.pattern(patternLine);
                    polylineOptions.width(8f);
                    polylineOptions.jointType(com.google.android.gms.maps.model.JointType.ROUND);

                    List<LatLng> points = polylineOptions.getPoints();
                    LatLng pointLast = mSelectedDateLocationList.get(mSelectedDateLocationList.size() - 2).getPosition();
                    LatLng pointNow = mSelectedDateLocationList.get(mSelectedDateLocationList.size() - 1).getPosition();
                    Collections.addAll(points, pointLast, pointNow);
                    try {
                        Preconditions.checkNotNull(mGoogleMap.delegate.addPolyline(polylineOptions));
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                }
            }
        }

        if (mClusterManager != null) {
            mClusterManager.cluster();
        }

        // The chosen date always comes from getAvailableDates on this same list, so at least one
        // point with a position has been added to the builder.
        mLatLngBounds = builder.build();

        mGoogleMap.moveCamera(CameraUpdates.newLatLngBounds(mLatLngBounds));
        // Opening a day always starts at its first point.
        mPosition = 0;
        showLocation(mPosition);

        // Installed after the points are shown and replaces the zoom-on-tap listener from
        // onMapReady. A tapped marker then selects its point in the list by equals.
        mClusterManager.setOnClusterItemClickListener(new maps.clustering.ClusterManager.OnClusterItemClickListener<ClusterItem>() {
            @Override
            public final boolean onClusterItemClick(ClusterItem clusterItem) {
                showLocation(mSelectedDateLocationList.indexOf((LocationHistoryPoint) clusterItem));
                return true;
            }
        });

    }

    /**
     * Runs once the map exists, and only then is the history requested. showLocationsByDate needs
     * the map, the cluster manager and the geocoder, so they are set up first.
     */
    @Override
    public void onMapReady(@NonNull maps.MapController googleMap) {
        mGoogleMap = googleMap;

        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);

        // In night mode the night map style is applied; otherwise the default style stays.
        if ((getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            mGoogleMap.setMapStyle(MapStyles.night(getContext()));
        }

        mGeocoder = new Geocoder(getContext());

        mClusterManager = new maps.clustering.ClusterManager<ClusterItem>(getContext(), mGoogleMap);

        mMarkerRenderer = new MarkerRenderer(getActivity(), mGoogleMap, mClusterManager);
        // Clustering is turned off in the renderer, so each point keeps its own marker.
        mMarkerRenderer.clusterEnabled = false;

        mClusterManager.setRenderer(mMarkerRenderer);

        mClusterManager.setOnClusterItemClickListener(marker -> onMarkerClicked(marker));

        // Marker taps and camera-idle events go to the cluster manager, which then calls its item
        // click listener and re-renders.
        mGoogleMap.setOnMarkerClickListener(mClusterManager);
        mGoogleMap.setOnCameraIdleListener(mClusterManager);

        // A new LiveData is observed for the view's lifecycle, and ResultObserver kind 0 sends
        // each result to onHistoryResult.
        mViewModel.getDeviceLocationHistory(mDevice.id).observe(getViewLifecycleOwner(), new ResultObserver(this, 0));
    }


    /**
     * Builds the day strip from the history and opens the most recent day. A tap on a day reopens
     * that day from the same full list.
     */
    private void buildAdapter(List<LocationHistoryPoint> deviceLocationList) {
        List<Date> dayList = getAvailableDates(deviceLocationList);
        // With no day that has a position, an empty result goes through the same status handler
        // instead of showing a blank strip.
        if (dayList.isEmpty()) {
            onGetDeviceLocationHistory(Resource.empty());
            return;
        }

        mDayAdapter = new DayAdapter(dayList);
        mDayAdapter.setActionsListener(new DayAdapter.ActionsListener() {
            @Override
            public void showDate(Date date) {
                showLocationsByDate(date, deviceLocationList);
            }
        });
        mDaysRecyclerView.setAdapter(mDayAdapter);
        // Dates are sorted ascending, so the last entry is the latest day. The strip scrolls to it
        // and highlights it before it is drawn.
        mDaysRecyclerView.scrollToPosition(dayList.size() - 1);
        mDayAdapter.setSelected(dayList.get(dayList.size() - 1));
        showLocationsByDate(dayList.get(dayList.size() - 1), deviceLocationList);
    }


    /**
     * Gives one Date for each calendar day that has at least one point with a position, sorted
     * from oldest to newest.
     */
    private List<Date> getAvailableDates(List<LocationHistoryPoint> deviceLocationList) {
        List<String> stringDates = new ArrayList<>();
        List<Date> dates = new ArrayList<>();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
        for (LocationHistoryPoint deviceLocation : deviceLocationList) {
            String stringDate = simpleDateFormat.format(deviceLocation.getParsedDate());
            // Days are told apart by "dd.MM.yyyy" text, and the first point seen for a day gives
            // that day's Date with its own time. That exact Date is what DayAdapter.setSelected
            // later compares.
            if (deviceLocation.getPosition() != null && !stringDates.contains(stringDate)) {
                stringDates.add(stringDate);
                dates.add(deviceLocation.getParsedDate());
            }
        }

        Collections.sort(dates);
        return dates;
    }

    /**
     * Views are found before initMap, and the title needs mDevice, which onCreateView has already
     * checked.
     */
    private void initViews() {
        mBackImageView = mView.findViewById(R.id.fragment_device_location_history_back_image_view);
        mBackImageView.setOnClickListener(view -> onBackClicked(view));

        mHistoryLayout = mView.findViewById(R.id.fragment_device_location_history_layout);
        mPreviousLocationLayout = mView.findViewById(R.id.fragment_device_location_history_previous_location_layout);
        mPreviousLocationLayout.setOnClickListener(view -> onPreviousClicked(view));
        mNextLocationLayout = mView.findViewById(R.id.fragment_device_location_history_next_location_layout);
        mNextLocationLayout.setOnClickListener(view -> onNextClicked(view));
        mDaysRecyclerView = mView.findViewById(R.id.fragment_device_location_history_days_recycler_view);
        mDaysRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mTimeTextView = mView.findViewById(R.id.fragment_device_location_history_time_text_view);
        mAddressTextView = mView.findViewById(R.id.fragment_device_location_history_address_text_view);

        mNoHistoryLayout = mView.findViewById(R.id.fragment_device_location_history_empty_list_layout);
        mNoHistoryTitleTextView = mView.findViewById(R.id.fragment_device_location_history_empty_list_title_text_view);
        // The empty-state title includes the device name.
        mNoHistoryTitleTextView.setText(getString(R.string.fragment_device_location_history_empty_history_title, mDevice.getName()));

        initMap();
    }

    /**
     * Static entry point used by ResultObserver to deliver history results to a given fragment.
     */
    public static void onHistoryResult(DeviceLocationHistoryFragment fragment, Resource result) {
        fragment.onGetDeviceLocationHistory(result);
    }

    public static void onBackClicked(DeviceLocationHistoryFragment fragment, View view) { fragment.onBackClicked(view); }

    public static void onPreviousClicked(DeviceLocationHistoryFragment fragment, View view) { fragment.onPreviousClicked(view); }

    public static void onNextClicked(DeviceLocationHistoryFragment fragment, View view) { fragment.onNextClicked(view); }

    private void onBackClicked(View view) {
        getNavigation().popBackStack();
    }

    /**
     * Steps back one point. Since showLocation does not move the camera at index 0, the first
     * point is centered here.
     */
    private void onPreviousClicked(View view) {
        showLocation(--mPosition);
        if (mPosition == 0) {
            mGoogleMap.moveCamera(CameraUpdates.newLatLngZoom(mSelectedDateLocationList.get(0).getPosition(), DEFAULT_ZOOM));
        }
    }

    /**
     * Steps forward one point. The button only shows when mPosition is below the last index.
     */
    private void onNextClicked(View view) {
        showLocation(++mPosition);
    }

    /**
     * Zooms to the tapped item at level 10 without changing mPosition, until showLocationsByDate
     * installs its own listener.
     */
    private boolean onMarkerClicked(ClusterItem clusterItem) {
        mGoogleMap.moveCamera(CameraUpdates.newLatLngZoom(clusterItem.getPosition(), 10f));
        return true;
    }

    private void onGetDeviceLocationHistory(Resource<List<LocationHistoryPoint>> result) {
        // Status 2 hides the loader, shows the history layout and builds the strip from
        // result.data.
        if (result.status == 2) {
            TopAlert.showLoading(getActivity(), false);

            mHistoryLayout.setVisibility(View.VISIBLE);
            mNoHistoryLayout.setVisibility(View.GONE);

            buildAdapter(result.data);
        } else if (result.status == 3) {
            TopAlert.showLoading(getActivity(), false);

            mHistoryLayout.setVisibility(View.GONE);
            mNoHistoryLayout.setVisibility(View.VISIBLE);
        } else if (result.status == 4) {
            TopAlert.showLoading(getActivity(), false);
            TopAlert.showError(getActivity(), result.message);

            getNavigation().popBackStack();
        } else if (result.status == 1) {
            TopAlert.showLoading(getActivity(), true);

            mHistoryLayout.setVisibility(View.GONE);
            mNoHistoryLayout.setVisibility(View.GONE);
        }
    }
}
