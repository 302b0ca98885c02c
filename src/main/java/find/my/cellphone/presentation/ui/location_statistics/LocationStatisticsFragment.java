/*
 * Shows one user's favorite locations for a chosen period on a map: each location is a circle
 * sized and colored by its percentage, plus a clustered marker. onCreateView reads the user from
 * the arguments, creates the view model and views, and hosts a child map fragment. onMapReady then
 * sets up clustering, loads the user's photo and requests locations for the selected tab. Every
 * tab selection, like that first request, observes a new LiveData and routes its result through
 * onGetFavoriteLocations, which switches layouts or leaves the screen. mUser, mViewModel and the
 * views must be set before the map becomes ready, because onMapReady reads them.
 */
package find.my.cellphone.presentation.ui.location_statistics;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import maps.clustering.ClusterManager;
import maps.clustering.ClusterItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.tabs.TabLayout;

import app.dialogs.GlidePlaceholder;

import de.hdodenhof.circleimageview.CircleImageView;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.views.top_alert.TopAlert;

import com.google.android.gms.maps.model.CircleOptions;
import maps.MapStyles;

import java.util.ArrayList;
import java.util.List;

import locations.FavoriteLocation;

import maps.MapController;
import maps.MapHostFragment;
import maps.MapReadyCallback;

import maps.markers.MarkerRenderer;

import app.friends.Resource;

import users.User;

import maps.CameraUpdates;

/**
 * Implements MapReadyCallback so that the child MapHostFragment created in initMap can hand its
 * map to onMapReady.
 */
public class LocationStatisticsFragment extends BaseFragment implements MapReadyCallback {
    public static final String TAG = LocationStatisticsFragment.class.getCanonicalName();

    /**
     * Stays null when the arguments carry no user; onCreateView then pops back before initViews,
     * so no view code runs against it.
     */
    private User mUser = null;

    private View mView;
    private CircleImageView mUserPhotoImageView;
    private ConstraintLayout mStatisticsLayout;
    private ConstraintLayout mNoStatisticsLayout;
    private ImageView mBackImageView;
    private LocationStatisticsViewModel mViewModel;
    private TabLayout mPeriodTabLayout;
    private TextView mNoStatisticsTitleTextView;

    private MapController mGoogleMap;
    private ClusterManager<ClusterItem> mClusterManager;
    private MarkerRenderer mMarkerRenderer;
    /**
     * Rebuilt on each successful result from the centers of the shown locations.
     */
    private LatLngBounds mLatLngBounds;

    /**
     * Draws the latest result set from scratch, so switching periods does not stack old circles
     * and markers. It does nothing more when the map is not ready yet or its visible region has no
     * bounds. The list must not be empty, since LatLngBounds.Builder.build needs at least one
     * included point.
     */
    private void fillCentroids(List<FavoriteLocation> locations) {
        if (mClusterManager != null) {
            mClusterManager.clearItems();
        }

        if (mGoogleMap != null) {
            mGoogleMap.clear();
        }

        // Both items and circles are already cleared by this point, so an early return leaves an
        // empty map.
        if (mGoogleMap == null || mGoogleMap.getProjection().getVisibleRegion().latLngBounds == null) {
            return;
        }

        LatLngBounds.Builder latLngCenterBounds = new LatLngBounds.Builder();

        for (FavoriteLocation location : locations) {
            CircleOptions circleOptions = new CircleOptions();
            LatLng center = location.getPosition();
            // Stops on a null position with an explicit message instead of failing later inside
            // the map calls.
            if (center == null) {
                throw new NullPointerException("center must not be null.");
            }
            circleOptions.center(center);
            // CircleOptions radius is in meters, so a percentage of 0.4 gives a 2000 m circle.
            circleOptions.radius(location.percentage * 5000);
            circleOptions.fillColor(getColorByCentroidPercentage(location.percentage));
            // Fill and stroke share one color, taken from the percentage bands in
            // getColorByCentroidPercentage.
            circleOptions.strokeColor(getColorByCentroidPercentage(location.percentage));
            mGoogleMap.addCircle(circleOptions);
            mClusterManager.addItem(location);

            latLngCenterBounds.include(location.getPosition());
        }
        if (mClusterManager != null) mClusterManager.cluster();

        // Moving the camera to these bounds frames every drawn center at once.
        mLatLngBounds = latLngCenterBounds.build();
        mGoogleMap.moveCamera(CameraUpdates.newLatLngBounds(mLatLngBounds));
    }

    /**
     * Puts a new map fragment into the container and registers this fragment as its callback.
     * commit is asynchronous, so the map only becomes usable once onMapReady runs.
     */
    private void initMap() {
        MapHostFragment fragment = new MapHostFragment();
        FragmentManager childFragmentManager = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_location_statistics_map_container, fragment, null);
        fragmentTransaction.commit();
        fragment.getMapAsync(this);
    }

    private void initViews() {
        mBackImageView = mView.findViewById(R.id.fragment_location_statistics_back_image_view);
        mBackImageView.setOnClickListener(view -> handleBackClick(view));

        mUserPhotoImageView = mView.findViewById(R.id.fragment_location_statistics_user_photo_image_view);

        mStatisticsLayout = mView.findViewById(R.id.fragment_location_statistics_layout);
        mPeriodTabLayout = mView.findViewById(R.id.fragment_location_statistics_period_tab_layout);
        // Only selection triggers a load: the tab position is passed as the period, and a fresh
        // observer is bound to the view lifecycle each time.
        TabLayout.OnTabSelectedListener periodTabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewModel.getFavoriteLocations(mUser.id, tab.getPosition()).observe(getViewLifecycleOwner(), resource -> {
                    onGetFavoriteLocations(resource);
                });
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        };
        // register the listener only once
        mPeriodTabLayout.addOnTabSelectedListener(periodTabListener);

        mNoStatisticsLayout = mView.findViewById(R.id.fragment_location_statistics_empty_list_layout);
        mNoStatisticsTitleTextView = mView.findViewById(R.id.fragment_location_statistics_empty_list_title_text_view);
        // The empty-state title is formatted with the user's name, so mUser must already be set.
        mNoStatisticsTitleTextView.setText(getString(R.string.fragment_location_statistics_empty_statistics_title, mUser.name));

        initMap();
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_location_statistics, container, false);

        // The user comes only from the "BUNDLE_USER" argument; without it the inflated view is
        // returned without a view model or wired views.
        if (getArguments() != null && !getArguments().isEmpty() && getArguments().getSerializable("BUNDLE_USER") != null) {
            mUser = (User) getArguments().getSerializable("BUNDLE_USER");
        } else {
            getNavigation().popBackStack();
            return mView;
        }

        mViewModel = new ViewModelProvider(this).get(LocationStatisticsViewModel.class);

        initViews();

        return mView;
    }

    @Override
    public void onMapReady(MapController googleMap) {
        mGoogleMap = googleMap;
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        // Masks the night bits of uiMode and applies the night map style only when night mode is
        // on.
        if ((getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            mGoogleMap.setMapStyle(MapStyles.night(getContext()));
        }

        // The cluster manager receives marker clicks, and re-clustering on camera idle makes the
        // grouping follow the current zoom.
        mClusterManager = new ClusterManager<>(getContext(), mGoogleMap);
        mMarkerRenderer = new MarkerRenderer(getActivity(), mGoogleMap, mClusterManager);
        mClusterManager.setRenderer(mMarkerRenderer);
        mClusterManager.setOnClusterItemClickListener(item -> handleClusterItemClick(item));
        mGoogleMap.setOnMarkerClickListener(mClusterManager);
        mGoogleMap.setOnCameraIdleListener(() -> mClusterManager.cluster());

        // Loads the user's photo as a bitmap, showing the inactive color until it arrives.
        RequestBuilder request = GlidePlaceholder.applyPlaceholder(R.color.inactive, Glide.with(this).asBitmap());
        request = request.load(mUser.photoUrl);
        request.into(mUserPhotoImageView);

        // The first load uses whichever tab is selected. It runs here rather than in onCreateView
        // so that fillCentroids has a map to draw on.
        mViewModel.getFavoriteLocations(mUser.id, mPeriodTabLayout.getSelectedTabPosition()).observe(getViewLifecycleOwner(), resource -> {
            onGetFavoriteLocations(resource);
        });
    }

    /**
     * Bands by percentage: at least 0.90 large, 0.75 up to 0.90 big, 0.5 up to 0.75 medium, 0.25
     * up to 0.5 mini, 0 up to 0.25 micro. For example, 0.6 gives medium. Values matching no band,
     * such as negatives, keep the large default.
     */
    private int getColorByCentroidPercentage(double percentage) {
        int fillColor = getContext().getResources().getColor(R.color.centroid_large);
        if (percentage >= 0.90) {
            fillColor = getContext().getResources().getColor(R.color.centroid_large);
        } else if (percentage < 0.90 && percentage >= 0.75) {
            fillColor = getContext().getResources().getColor(R.color.centroid_big);
        } else if (percentage < 0.75 && percentage >= 0.5) {
            fillColor = getContext().getResources().getColor(R.color.centroid_medium);
        } else if (percentage < 0.50 && percentage >= 0.25) {
            fillColor = getContext().getResources().getColor(R.color.centroid_mini);
        } else if (percentage < 0.25 && percentage >= 0.0) {
            fillColor = getContext().getResources().getColor(R.color.centroid_micro);
        }

        return fillColor;
    }

    /**
     * Centers the camera on the clicked item at zoom 10; returning true tells the cluster manager
     * the click was handled.
     */
    private boolean handleClusterItemClick(ClusterItem item) {
        mGoogleMap.moveCamera(CameraUpdates.newLatLngZoom(item.getPosition(), 10));

        return true;
    }

    /**
     * Status values other than the three handled cases leave the screen as it is.
     */
    public final void onGetFavoriteLocations(Resource<List<FavoriteLocation>> resource) {
        switch (resource.status) {
            // locations loaded
            case 2:
                mStatisticsLayout.setVisibility(View.VISIBLE);
                mNoStatisticsLayout.setVisibility(View.GONE);
                fillCentroids(resource.data);
                break;

            // nothing to show
            case 3:
                mStatisticsLayout.setVisibility(View.GONE);
                mNoStatisticsLayout.setVisibility(View.VISIBLE);
                break;

            // request failed
            case 4:
                // After showing the server message, the screen is left, since there is nothing to
                // draw.
                TopAlert.showError(getActivity(), resource.message);
                getNavigation().popBackStack();
                break;
        }
    }

    private void handleBackClick(View view) {
        getNavigation().popBackStack();
    }

    /**
     * Static entry point that lets a caller holding the fragment trigger the same back navigation
     * as the back icon.
     */
    public static void onBackClicked(LocationStatisticsFragment fragment, View view) { fragment.handleBackClick(view); }
}
