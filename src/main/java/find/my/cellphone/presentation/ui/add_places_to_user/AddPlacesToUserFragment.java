/*
 * Lets the user passed in under "BUNDLE_USER" be linked to or unlinked from places. onCreateView
 * reads that user, gets the view model, fills the title texts and embeds a map child fragment;
 * when the map is ready, clustering is set up and only then are places observed, so drawPlaces
 * finds a map. A places result fills the chip group, checks the user's current places and draws
 * each place as a marker with a radius circle. Toggling a chip moves the camera and starts an add
 * or remove call whose result shows a top alert.
 */
package find.my.cellphone.presentation.ui.add_places_to_user;

import maps.CameraUpdates;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.dialogs.MultiActionClickListener;
import app.friends.Resource;

import com.google.android.gms.maps.model.CircleOptions;
import maps.MapStyles;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.views.model_chip_group.ModelChipGroup;
import find.my.cellphone.presentation.views.top_alert.TopAlert;

import java.util.ArrayList;
import java.util.List;

import maps.markers.MarkerRenderer;

import places.Place;

import maps.clustering.ClusterItem;
import maps.clustering.ClusterManager;

import users.User;

import maps.MapController;
import maps.MapHostFragment;
import maps.MapReadyCallback;

public class AddPlacesToUserFragment extends BaseFragment implements MapReadyCallback {

    public static final String TAG = AddPlacesToUserFragment.class.getName();

    private View mView;

    private AddPlacesToUserViewModel mViewModel;
    /**
     * Set only from the arguments; initViews reads mUser.name and the toggles read mUser.id, so
     * the fragment needs a user in its arguments.
     */
    private User mUser = null;

    private ImageView mBackImageView;

    private TextView mTitleTextView;
    private TextView mDescriptionTextView;

    private ModelChipGroup<Place> mPlaceChipGroup;

    private MapController mGoogleMap;
    private ClusterManager<ClusterItem> mClusterManager;
    private MarkerRenderer mMarkerRenderer;
    /**
     * Bounds of every drawn place, rebuilt by each drawPlaces call.
     */
    private LatLngBounds mLatLngBounds;
    /**
     * Zoom used when a chip is toggled; a map marker click zooms to 10 instead.
     */
    private static final int DEFAULT_ZOOM = 15;

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.fragment_add_places_to_user, container, false);

        // Without arguments or without the user key, mUser stays null.
        if (getArguments() != null && !getArguments().isEmpty())
            if (getArguments().getSerializable("BUNDLE_USER") != null)
                mUser = (User) getArguments().getSerializable("BUNDLE_USER");

        // Scoped to this fragment rather than its activity.
        mViewModel = new ViewModelProvider(this).get(AddPlacesToUserViewModel.class);

        initViews();

        return mView;
    }

    private void initViews() {
        mBackImageView = mView.findViewById(R.id.fragment_add_places_to_user_back_image_view);
        mBackImageView.setOnClickListener(new MultiActionClickListener(this, 2));

        mTitleTextView = mView.findViewById(R.id.fragment_add_places_to_user_title_text_view);
        mTitleTextView.setText(getString(R.string.fragment_add_places_to_user_title, mUser.name));

        mDescriptionTextView = mView.findViewById(R.id.fragment_add_places_to_user_places_description_text_view);
        mDescriptionTextView.setText(getString(R.string.fragment_add_places_to_user_places_description, mUser.name));

        mPlaceChipGroup = mView.findViewById(R.id.fragment_add_places_to_user_places_chip_group);
        initMap();
    }

    private void initMap() {
        final MapHostFragment mapFragment = new MapHostFragment();
        final FragmentManager supportFragmentManager = getChildFragmentManager();
        // replace keeps at most one map fragment in the container; getMapAsync registers this
        // fragment for onMapReady.
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_add_places_to_user_map_container, mapFragment).commit();
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(final MapController googleMap) {
        mGoogleMap = googleMap;
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        // Masks uiMode to its night bits and applies the night map style only when night mode is
        // on.
        if ((getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES) {
            mGoogleMap.setMapStyle(MapStyles.night(getContext()));
        }
        mClusterManager = new ClusterManager<>(getContext(), mGoogleMap);
        mMarkerRenderer = new MarkerRenderer(getActivity(), mGoogleMap, mClusterManager);
        mMarkerRenderer.clusterEnabled = false;
        mClusterManager.setRenderer(mMarkerRenderer);
        mClusterManager.setOnClusterItemClickListener(item -> handleClusterItemClick(this, item));
        // The cluster manager receives marker clicks and camera-idle events, so marker clicks
        // reach handleClusterItemClick.
        mGoogleMap.setOnMarkerClickListener(mClusterManager);
        mGoogleMap.setOnCameraIdleListener(mClusterManager);

        // Subscribing here rather than in onCreateView means place results arrive only after
        // mGoogleMap is set; the view lifecycle owner stops delivery when the view is destroyed.
        mViewModel.getPlaces().observe(getViewLifecycleOwner(), resource -> handleGetPlaces(this, resource));
    }

    private void onGetPlacesResult(final Resource<List<Place>> resource) {
        // Status 2 fills the chips, checks the user's places and draws the map; 3 shows an empty
        // chip group with a header chip that leads to place creation; 4 shows the error and leaves
        // the screen. Any other status is ignored.
        switch (resource.status) {
            case 2:
                mPlaceChipGroup.setModelList(resource.data);
                mPlaceChipGroup.showHeaderChip(2, () -> handleAddPlaceClick(this));
                mPlaceChipGroup.setCheckedModelList(mUser.places);
                mPlaceChipGroup.setOnClickListener((place, checked) -> handlePlaceToggle(this, place, checked));
                drawPlaces(resource.data);
                break;
            case 3:
                mPlaceChipGroup.setModelList(new ArrayList<>());
                mPlaceChipGroup.showHeaderChip(2, () -> handleCreatePlaceClick(this));
                break;
            case 4:
                TopAlert.showError(getActivity(), resource.message);
                getNavigation().popBackStack();
                break;
        }
    }

    private void drawPlaces(final List<Place> places) {
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        // Nothing is drawn until the map exists; the builder above is then simply discarded.
        if (mGoogleMap == null) return;

        // Clears earlier items and shapes so a repeated result does not draw places twice.
        if (mClusterManager != null) {
            mClusterManager.clearItems();
        }
        if (mGoogleMap != null) {
            mGoogleMap.clear();
        }

        for (Place place : places) {
            mClusterManager.addItem(place);

            final CircleOptions circleOptions = new CircleOptions();
            final LatLng position = place.getPosition();
            // A place without a position stops drawing with an exception rather than reaching the
            // circle and bounds code.
            if (position == null) {
                throw new NullPointerException("center must not be null.");
            }
            circleOptions.center(position);
            // CircleOptions takes the radius in meters, here the integer part of place.radius.
            circleOptions.radius(place.radius.intValue());
            circleOptions.strokeColor(getContext().getResources().getColor(R.color.accent));
            circleOptions.fillColor(getContext().getResources().getColor(R.color.accent_transparent));
            circleOptions.strokeWidth(2.f);

            mGoogleMap.addCircle(circleOptions);

            boundsBuilder.include(place.getPosition());
        }

        if (mClusterManager != null) {
            mClusterManager.cluster();
        }

        // The camera is moved to fit every drawn place.
        mLatLngBounds = boundsBuilder.build();
        mGoogleMap.moveCamera(CameraUpdates.newLatLngBounds(mLatLngBounds));
    }

    private void onBackClicked(final View view) {
        getNavigation().popBackStack();
    }

    /**
     * Centers on the toggled place at DEFAULT_ZOOM, then calls add when checked and remove when
     * unchecked; each toggle observes its own fresh result LiveData for the view's lifecycle.
     */
    private void onPlaceToggled(final Place place, final boolean checked) {
        if (mGoogleMap != null) {
            mGoogleMap.moveCamera(CameraUpdates.newLatLngZoom(place.getPosition(), DEFAULT_ZOOM));
        }

        LiveData<Resource> resultLiveData;
        LifecycleOwner lifecycleOwner;
        Observer<Resource> observer;
        if (checked) {
            resultLiveData = mViewModel.addUserToPlace(mUser.id, place.id);
            lifecycleOwner = getViewLifecycleOwner();
            observer = resource -> handleAddUserToPlace(this, resource);
        } else {
            resultLiveData = mViewModel.removeUserFromPlace(mUser.id, place.id);
            lifecycleOwner = getViewLifecycleOwner();
            observer = resource -> handleRemoveUserFromPlace(this, resource);
        }
        resultLiveData.observe(lifecycleOwner, observer);
    }

    /**
     * Returning true reports the click as handled to the cluster manager.
     */
    private boolean onClusterItemClick(final ClusterItem item) {
        mGoogleMap.moveCamera(CameraUpdates.newLatLngZoom(item.getPosition(), 10));

        return true;
    }

    /**
     * Both header chip actions open the add/edit place screen with the same user bundle.
     */
    private void onAddPlaceClicked() {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_USER", mUser);
        getNavigation().navigate(R.id.action_fragment_add_places_to_user_to_fragment_add_edit_place,
                bundle, null);
    }

    private void onCreatePlaceClicked() {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_USER", mUser);
        getNavigation().navigate(R.id.action_fragment_add_places_to_user_to_fragment_add_edit_place,
                bundle, null);
    }

    /**
     * Status 2 shows a success alert naming the user, 4 shows the error message; other statuses
     * show nothing.
     */
    private void onAddUserToPlaceResult(final Resource resource) {
        switch (resource.status) {
            case 2:
                TopAlert.showSuccess(getActivity(), getString(R.string.fragment_add_places_to_user_add_success, mUser.name));
                break;
            case 4:
                TopAlert.showError(getActivity(), resource.message);
                break;
        }
    }

    /**
     * Same status handling as the add result, with the remove success text.
     */
    private void onRemoveUserFromPlaceResult(final Resource resource) {
        switch (resource.status) {
            case 2:
                TopAlert.showSuccess(getActivity(), getString(R.string.fragment_add_places_to_user_remove_success, mUser.name));
                break;
            case 4:
                TopAlert.showError(getActivity(), resource.message);
                break;
        }
    }

    // Entry points used by the listener and observer classes
    public static void handleBackClick(AddPlacesToUserFragment fragment, View view) {
        fragment.onBackClicked(view);
    }

    public static void handlePlaceToggle(AddPlacesToUserFragment fragment, Place place, boolean checked) {
        fragment.onPlaceToggled(place, checked);
    }

    public static void handleCreatePlaceClick(AddPlacesToUserFragment fragment) {
        fragment.onCreatePlaceClicked();
    }

    /**
     * Takes a raw Resource so it can be called from the observer lambda in onMapReady.
     */
    public static void handleGetPlaces(AddPlacesToUserFragment fragment, Resource resource) {
        fragment.onGetPlacesResult(resource);
    }

    public static boolean handleClusterItemClick(AddPlacesToUserFragment fragment, ClusterItem item) {
        return fragment.onClusterItemClick(item);
    }

    public static void handleAddPlaceClick(AddPlacesToUserFragment fragment) {
        fragment.onAddPlaceClicked();
    }

    public static void handleRemoveUserFromPlace(AddPlacesToUserFragment fragment, Resource resource) {
        fragment.onRemoveUserFromPlaceResult(resource);
    }

    public static void handleAddUserToPlace(AddPlacesToUserFragment fragment, Resource resource) {
        fragment.onAddUserToPlaceResult(resource);
    }
}
