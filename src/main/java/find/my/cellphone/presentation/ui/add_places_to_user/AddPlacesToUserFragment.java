package find.my.cellphone.presentation.ui.add_places_to_user;

import app.util.AppUtils;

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

import b7.e_2;
import b7.i_2;

import callbacks.OutgoingItemClickListener;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.views.model_chip_group.ModelChipGroup;
import find.my.cellphone.presentation.views.top_alert.TopAlert;

import handlers.AddFriendResultObserver;
import handlers.AddUserResultObserver;
import handlers.IncomingItemClickListener;
import handlers.PlacesListObserver;

import java.util.ArrayList;
import java.util.List;

import listeners.EmptyFriendsActionListener;
import listeners.FriendItemClickListener;

import maps.markers.MarkerRenderer;

import places.Place2;

import ua.b_2;

import users.User;

import z6.a_2;
import z6.c_2;
import z6.d_2;

public class AddPlacesToUserFragment extends BaseFragment implements c_2 {

    public static final String TAG = AddPlacesToUserFragment.class.getName();

    private View mView;

    private AddPlacesToUserViewModel mViewModel;
    private User mUser = null;

    private ImageView mBackImageView;

    private TextView mTitleTextView;
    private TextView mDescriptionTextView;

    private ModelChipGroup<Place2> mPlaceChipGroup;

    private a_2 mGoogleMap;
    private ua.c_2<b_2> mClusterManager;
    private MarkerRenderer mMarkerRenderer;
    private LatLngBounds mLatLngBounds;
    private static final int DEFAULT_ZOOM = 15;

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.fragment_add_places_to_user, container, false);

        if (getArguments() != null && !getArguments().isEmpty())
            if (getArguments().getSerializable("BUNDLE_USER") != null)
                mUser = (User) getArguments().getSerializable("BUNDLE_USER");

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
        final d_2 mapFragment = new d_2();
        final FragmentManager supportFragmentManager = getChildFragmentManager();
        final androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(supportFragmentManager);
        fragmentTransaction.d(R.id.fragment_add_places_to_user_map_container, mapFragment, null);
        fragmentTransaction.f();
        mapFragment.e(this);
    }

    @Override
    public void onMapReady(final a_2 googleMap) {
        mGoogleMap = googleMap;
        mGoogleMap.g().c();
        if ((getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES) {
            mGoogleMap.h(i_2.r0(getContext()));
        }
        mClusterManager = new ua.c_2<>(getContext(), mGoogleMap);
        mMarkerRenderer = new MarkerRenderer(getActivity(), mGoogleMap, mClusterManager);
        mMarkerRenderer.clusterEnabled = false;
        mClusterManager.h(mMarkerRenderer);
        mClusterManager.g(new FriendItemClickListener(this));
        mGoogleMap.k(mClusterManager);
        mGoogleMap.j(mClusterManager);

        mViewModel.getPlaces().observe(getViewLifecycleOwner(), new PlacesListObserver(this, 0));
    }

    private void onGetPlacesResult(final Resource<List<Place2>> resource) {
        switch (resource.status) {
            case 2:
                mPlaceChipGroup.setModelList(resource.data);
                mPlaceChipGroup.showHeaderChip(2, new IncomingItemClickListener(this));
                mPlaceChipGroup.setCheckedModelList(mUser.places);
                mPlaceChipGroup.setOnClickListener(new OutgoingItemClickListener(this));
                drawPlaces(resource.data);
                break;
            case 3:
                mPlaceChipGroup.setModelList(new ArrayList<>());
                mPlaceChipGroup.showHeaderChip(2, new EmptyFriendsActionListener(this, 1));
                break;
            case 4:
                TopAlert.showError(getActivity(), resource.message);
                getNavigation().k();
                break;
        }
    }

    private void drawPlaces(final List<Place2> places) {
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        if (mGoogleMap == null) return;

        if (mClusterManager != null) {
            mClusterManager.d();
        }
        if (mGoogleMap != null) {
            mGoogleMap.d();
        }

        for (Place2 place : places) {
            mClusterManager.c(place);

            final e_2 circleOptions = new e_2();
            final LatLng position = place.getPosition();
            if (position == null) {
                throw new NullPointerException("center must not be null.");
            }
            circleOptions.a = position;
            circleOptions.b = place.radius.intValue();
            circleOptions.d = getContext().getResources().getColor(R.color.accent);
            circleOptions.e = getContext().getResources().getColor(R.color.accent_transparent);
            circleOptions.c = 2.f;

            mGoogleMap.a(circleOptions);

            boundsBuilder.include(place.getPosition());
        }

        if (mClusterManager != null) {
            mClusterManager.e();
        }

        mLatLngBounds = boundsBuilder.build();
        mGoogleMap.c(AppUtils.newLatLngBounds(mLatLngBounds));
    }

    private void onBackClicked(final View view) {
        getNavigation().k();
    }

    private void onPlaceToggled(final Place2 place, final boolean checked) {
        if (mGoogleMap != null) {
            mGoogleMap.c(AppUtils.newLatLngZoom(place.getPosition(), DEFAULT_ZOOM));
        }

        LiveData<Resource> resultLiveData;
        LifecycleOwner lifecycleOwner;
        Observer<Resource> observer;
        if (checked) {
            resultLiveData = mViewModel.addUserToPlace(mUser.id, place.id);
            lifecycleOwner = getViewLifecycleOwner();
            observer = new AddUserResultObserver(this, 0);
        } else {
            resultLiveData = mViewModel.removeUserFromPlace(mUser.id, place.id);
            lifecycleOwner = getViewLifecycleOwner();
            observer = new AddFriendResultObserver(this, 0);
        }
        resultLiveData.observe(lifecycleOwner, observer);
    }

    private boolean onClusterItemClick(final b_2 item) {
        mGoogleMap.c(AppUtils.newLatLngZoom(item.getPosition(), 10));

        return true;
    }

    private void onAddPlaceClicked() {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_USER", mUser);
        getNavigation().i(R.id.action_fragment_add_places_to_user_to_fragment_add_edit_place,
                bundle, null);
    }

    private void onCreatePlaceClicked() {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_USER", mUser);
        getNavigation().i(R.id.action_fragment_add_places_to_user_to_fragment_add_edit_place,
                bundle, null);
    }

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

    public static void handlePlaceToggle(AddPlacesToUserFragment fragment, Place2 place, boolean checked) {
        fragment.onPlaceToggled(place, checked);
    }

    public static void handleCreatePlaceClick(AddPlacesToUserFragment fragment) {
        fragment.onCreatePlaceClicked();
    }

    public static void handleGetPlaces(AddPlacesToUserFragment fragment, Resource resource) {
        fragment.onGetPlacesResult(resource);
    }

    public static boolean handleClusterItemClick(AddPlacesToUserFragment fragment, b_2 item) {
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
