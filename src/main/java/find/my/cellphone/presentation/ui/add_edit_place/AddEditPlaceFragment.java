/*
 * Lets the user create a new place, or edit the place passed in the arguments, by choosing a name,
 * an icon, a draggable map marker and a radius circle. onCreateView reads the optional place and
 * builds the views and a child map fragment; when the map is ready, fillViews picks create or edit
 * mode, places the marker and wires the confirm button. The seek bar and marker drags share
 * mPlaceRadius and mPlaceLocationMarker, and each change redraws the circle. On confirm, an icon
 * without a URL is uploaded first, then the place is created or updated, and the result leads to
 * an alert and navigation back or to the map screen.
 */
package find.my.cellphone.presentation.ui.add_edit_place;

import maps.BitmapDescriptors;
import maps.CameraUpdates;

import android.Manifest;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import maps.MapCircle;
import com.google.android.gms.maps.model.CircleOptions;

import app.friends.Resource;

import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.MarkerOptions;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.views.top_alert.TopAlert;

import app.dialogs.ChoosePhotoDialog;

import files.ImageFileHelper;

import java.io.File;
import java.util.List;

import places.Place;

import users.User;

import maps.MapController;
import maps.MapHostFragment;
import maps.MapMarker;
import maps.MapReadyCallback;
import maps.MapStyles;

public class AddEditPlaceFragment extends BaseFragment implements MapReadyCallback {

    public static final String TAG = AddEditPlaceFragment.class.getName();

    private View mView;

    private AddEditPlaceViewModel mViewModel;

    private TextView mTitleTextView;

    private ImageView mBackImageView;
    private Button mConfirmButton;

    private EditText mPlaceNameEditText;

    private RecyclerView mPlaceIconsRecyclerView;
    private TextView mRadiusTextView;
    private SeekBar mRadiusSeekBar;

    private MapMarker mPlaceLocationMarker;
    private MapCircle mPlaceRadiusCircle;
    private MapController mGoogleMap;

    private PlaceIconAdapter mPlaceIconAdapter;

    /**
     * Null means create mode; a place from the arguments switches fillViews and the confirm button
     * to edit mode.
     */
    private Place mPlace = null;
    /**
     * Radius in metres shared by the seek bar, the circle and the create or update request; the
     * seek bar listener and drawCircle both write it.
     */
    private int mPlaceRadius;

    private static final int DEFAULT_ZOOM = 15;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_add_edit_place, container, false);
        // The place is optional, so each step is checked before the cast; with no arguments the
        // screen stays in create mode.
        if (getArguments() != null && !getArguments().isEmpty() &&
                getArguments().getSerializable("BUNDLE_PLACE") != null) {
            mPlace = (Place) getArguments().getSerializable("BUNDLE_PLACE");
        }
        initViewModel();
        initViews();
        return mView;
    }

    private void initViewModel() {
        mViewModel = new ViewModelProvider(this).get(AddEditPlaceViewModel.class);
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    private void initViews() {
        mBackImageView = mView.findViewById(R.id.fragment_add_edit_place_back_image_view);
        mBackImageView.setOnClickListener(this::handleBackClick);

        mTitleTextView = mView.findViewById(R.id.fragment_add_edit_place_title_text_view);
        mConfirmButton = mView.findViewById(R.id.fragment_add_edit_place_confirm_button);

        mPlaceNameEditText = mView.findViewById(R.id.fragment_add_edit_place_name_edit_text);

        mPlaceIconsRecyclerView = mView.findViewById(R.id.fragment_add_edit_place_icons_recycler_view);
        // Icons scroll horizontally in one row.
        mPlaceIconsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,
                false));

        mRadiusTextView = mView.findViewById(R.id.fragment_add_edit_place_radius_current_text_view);
        mRadiusSeekBar = mView.findViewById(R.id.fragment_add_edit_place_radius_seek_bar);
        // Progress is offset by the minimum radius of 400
        mRadiusSeekBar.setMax(1600);
        mRadiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0..1600 maps to a radius of 400..2000, so progress 600 gives 1000; the
                // circle is redrawn on every change, including programmatic setProgress calls.
                mPlaceRadius = 400 + mRadiusSeekBar.getProgress();
                mRadiusTextView.setText(getString(R.string.fragment_add_edit_place_radius_current,
                        String.valueOf(mPlaceRadius)));
                drawCircle(mPlaceRadius);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The map loads asynchronously, so field values and click listeners are set later, in
        // onMapReady.
        initMap();
    }

    @Override
    public void onMapReady(MapController googleMap) {
        mGoogleMap = googleMap;
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        // Tests only the night bits of uiMode, so a dark map style is used only when the device is
        // in night mode.
        if ((getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES) {
            mGoogleMap.setMapStyle(MapStyles.night(getContext()));
        }
        // Runs only once the map exists, because fillViews draws the marker and circle on it.
        fillViews();
    }

    private void initMap() {
        MapHostFragment mapFragment = new MapHostFragment();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_add_edit_place_map_container, mapFragment).commit();
        // Registers this fragment so that onMapReady is called once the hosted map is ready.
        mapFragment.getMapAsync(this);
    }

    /**
     * Until this runs the confirm button has no click listener, which guarantees that
     * mPlaceLocationMarker is set before either confirm handler reads it.
     */
    private void fillViews() {
        if (mPlace != null) {
            mTitleTextView.setText(mPlace.name);
            mConfirmButton.setText(R.string.fragment_add_edit_place_save);
            mPlaceNameEditText.setText(mPlace.name);
            mPlaceRadius = mPlace.radius;
            // Edit mode turns the stored radius back into seek bar progress, so a radius of 1000
            // becomes progress 600.
            mRadiusSeekBar.setProgress(mPlaceRadius - 400);
            drawPlaceMarker(mPlace.getPosition());
            mConfirmButton.setOnClickListener(this::handleUpdateClick);
        } else {
            mTitleTextView.setText(R.string.fragment_add_edit_place_add_title);
            mConfirmButton.setText(R.string.fragment_add_edit_place_create);
            // Progress 400 gives a default radius of 400 + 400 = 800.
            mRadiusSeekBar.setProgress(400);
            // New places start at the last saved position, or at 0,0 when none is saved.
            drawPlaceMarker(mViewModel.getLastPosition());
            mConfirmButton.setOnClickListener(this::handleConfirmClick);
        }

        // Only a non-empty stored URL is passed to the adapter; otherwise it gets null.
        String placeIcon = null;
        if (mPlace != null && mPlace.photoUrl != null && !mPlace.photoUrl.isEmpty()) {
            placeIcon = mPlace.photoUrl;
        }
        mPlaceIconAdapter = new PlaceIconAdapter(placeIcon);
        mPlaceIconAdapter.setActionListener(this::handleChoosePhotoClick);
        mPlaceIconsRecyclerView.setAdapter(mPlaceIconAdapter);
    }

    /**
     * Does nothing until the map is ready. Clears the map, adds one draggable marker, redraws the
     * circle around it and centres the camera at DEFAULT_ZOOM.
     */
    private void drawPlaceMarker(LatLng position) {
        if (mGoogleMap == null) return;
        mGoogleMap.clear();
        Drawable vectorDrawable = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.location_marker, null);
        // The drawable must be a BitmapDrawable for this cast to succeed.
        Bitmap bitmap = ((BitmapDrawable) vectorDrawable).getBitmap();
        BitmapDescriptor icon = BitmapDescriptors.fromBitmap(bitmap);
        MarkerOptions locationMarker = new MarkerOptions();
        locationMarker.position(position);
        locationMarker.icon(icon);
        locationMarker.draggable(true);
        mPlaceLocationMarker = mGoogleMap.addMarker(locationMarker);
        drawCircle(mPlaceRadius);
        mGoogleMap.moveCamera(CameraUpdates.newLatLngZoom(position, DEFAULT_ZOOM));
        // The marker reference is replaced on each drag so that the circle and the confirm
        // handlers use its current position.
        MapController.OnMarkerDragListener markerDragListener = new MapController.OnMarkerDragListener() {
            @Override
            public void onMarkerDrag(MapMarker marker) {
                mPlaceLocationMarker = marker;
                drawCircle(mPlaceRadius);
            }

            @Override
            public void onMarkerDragStart(MapMarker marker) {
            }

            @Override
            public void onMarkerDragEnd(MapMarker marker) {
                mPlaceLocationMarker = marker;
                drawCircle(mPlaceRadius);
            }
        };
        mGoogleMap.setOnMarkerDragListener(markerDragListener);
    }

    /**
     * Stores the radius, removes the previous circle and draws a new one only when a marker
     * exists, so calls made before the map is ready just record the radius.
     */
    private void drawCircle(int radius) {
        mPlaceRadius = radius;
        if (mPlaceRadiusCircle != null) {
            try {
                mPlaceRadiusCircle.delegate.remove();
            } catch (RemoteException e) {
                // A failed remote removal is rethrown as an unchecked RuntimeRemoteException.
                throw new RuntimeRemoteException(e);
            }
        }
        if (mPlaceLocationMarker != null) {
            CircleOptions circleOptions = new CircleOptions();
            LatLng center = mPlaceLocationMarker.getPosition();
            if (center == null) {
                throw new NullPointerException("center must not be null.");
            }
            circleOptions.center(center);
            circleOptions.radius(mPlaceRadius);
            circleOptions.strokeColor(getContext().getResources().getColor(R.color.accent));
            circleOptions.fillColor(getContext().getResources().getColor(R.color.accent_transparent));
            circleOptions.strokeWidth(2.0F);
            mPlaceRadiusCircle = mGoogleMap.addCircle(circleOptions);
        }
    }

    /**
     * Name, position and radius are read before any asynchronous call, so later edits do not
     * change the request in flight.
     */
    private void handleConfirmClick(View view) {
        String placeName = mPlaceNameEditText.getText().toString();
        double placeLatitude = mPlaceLocationMarker.getPosition().latitude;
        double placeLongitude = mPlaceLocationMarker.getPosition().longitude;
        int placeRadius = mPlaceRadius;

        // Checks run in order: an empty name shows an error and stops; a selected icon with no URL
        // (a new photo) is uploaded first; otherwise the icon URL is sent as it is.
        if (mPlaceNameEditText.getText().toString().isEmpty()) {
            TopAlert.showError(getActivity(), getString(R.string.fragment_add_edit_place_name_error));
        } else if (mPlaceIconAdapter.getSelectedIcon().url == null ||
                mPlaceIconAdapter.getSelectedIcon().url.isEmpty()) {
            mViewModel.uploadFile(ImageFileHelper.toFile(getContext(),
                    mPlaceIconAdapter.getSelectedIcon().bitmap)).observe(getViewLifecycleOwner(), resource -> {
                // Status 2 is success, 4 is error
                if (resource.status == 2) {
                    // On a successful upload, resource.data is used as the icon URL of the new
                    // place.
                    mViewModel.createPlace(placeName, resource.data,
                            placeLatitude, placeLongitude, placeRadius)
                            .observe(getViewLifecycleOwner(), this::handleCreatePlaceWithNewIconResult);
                } else if (resource.status == 4) {
                    TopAlert.showError(getActivity(), resource.message);
                }
            });
        } else {
            mViewModel.createPlace(placeName, mPlaceIconAdapter.getSelectedIcon().url,
                    placeLatitude, placeLongitude, placeRadius)
                    .observe(getViewLifecycleOwner(), this::handleCreatePlaceResult);
        }

    }

    /**
     * Same flow as handleConfirmClick but updates mPlace by its id; fillViews sets this listener
     * only in edit mode, where mPlace is not null.
     */
    private void handleUpdateClick(View view) {
        String placeName = mPlaceNameEditText.getText().toString();
        double placeLatitude = mPlaceLocationMarker.getPosition().latitude;
        double placeLongitude = mPlaceLocationMarker.getPosition().longitude;
        int placeRadius = mPlaceRadius;

        if (mPlaceNameEditText.getText().toString().isEmpty()) {
            TopAlert.showError(getActivity(), getString(R.string.fragment_add_edit_place_name_error));
        } else if (mPlaceIconAdapter.getSelectedIcon().url == null ||
                mPlaceIconAdapter.getSelectedIcon().url.isEmpty()) {
            // The selected bitmap is written to a file and uploaded; the returned URL then
            // replaces the icon in the update.
            mViewModel.uploadFile(ImageFileHelper.toFile(getContext(),
                    mPlaceIconAdapter.getSelectedIcon().bitmap)).observe(getViewLifecycleOwner(), resource -> {
                if (resource.status == 2) {
                    mViewModel.updatePlace(mPlace.id, placeName, resource.data,
                            placeLatitude, placeLongitude, placeRadius)
                            .observe(getViewLifecycleOwner(), this::handleUpdatePlaceResult);
                } else if (resource.status == 4) {
                    TopAlert.showError(getActivity(), resource.message);
                }
            });
        } else {
            mViewModel.updatePlace(mPlace.id, placeName, mPlaceIconAdapter.getSelectedIcon().url,
                    placeLatitude, placeLongitude, placeRadius)
                    .observe(getViewLifecycleOwner(), this::handleUpdateResult);
        }

    }

    private void handleChoosePhotoClick() {
        showChoosePhotoDialog();
    }

    /**
     * Gallery leads to a storage permission check and camera to a camera permission check; the
     * dialog is shown only while an activity is attached.
     */
    private void showChoosePhotoDialog() {
        ChoosePhotoDialog choosePhotosFragment = new ChoosePhotoDialog();
        choosePhotosFragment.listener = new ChoosePhotoDialog.ChoosePhotoListener() {
            @Override
            public void onGalleryClick() {
                checkStoragePermissions();
            }

            @Override
            public void onCameraClick() {
                checkCameraPermissions();
            }
        };
        if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
            choosePhotosFragment.show(getActivity().getSupportFragmentManager(), "md.t");
        }
    }

    private void checkCameraPermissions() {
        // checkPermissions returns observable results, and they are handled only while this
        // fragment's view is alive.
        checkPermissions(Manifest.permission.CAMERA)
                .observe(getViewLifecycleOwner(), permissionsResult -> {
                    handleCameraPermissions(permissionsResult);
                });
    }

    private void checkStoragePermissions() {
        checkPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .observe(getViewLifecycleOwner(), permissionsResult -> {
                    handleStoragePermissions(permissionsResult);
                });
    }

    /**
     * Opens the camera only when the permission is granted; nothing happens on denial.
     */
    private void handleCameraPermissions(List permissions) {
        if (isPermissionsGranted(permissions)) {
            getPhotoFromCamera().observe(getViewLifecycleOwner(), file -> {
                addCameraPhotoIcon(file);
            });
        }
    }

    /**
     * A decode failure is logged and the icon is added with a null bitmap.
     */
    private void addCameraPhotoIcon(File photoFile) {
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }
        mPlaceIconAdapter.addIcon(bitmap);
    }

    /**
     * Opens the gallery only when the storage permission is granted.
     */
    private void handleStoragePermissions(List permissions) {
        if (isPermissionsGranted(permissions)) {
            getPhotoFromGallery().observe(getViewLifecycleOwner(), file -> {
                addGalleryPhotoIcon(file);
            });
        }
    }

    /**
     * Same decoding as addCameraPhotoIcon, for a gallery file.
     */
    private void addGalleryPhotoIcon(File photoFile) {
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }
        mPlaceIconAdapter.addIcon(bitmap);
    }

    private void handleBackClick(View view) {
        getNavigation().popBackStack();
    }

    /**
     * On success resource.data holds the new place id; if a user was passed in, that user is added
     * to the place before leaving; otherwise a success alert is shown and the screen pops.
     */
    private void handleCreatePlaceResult(Resource<String> resource) {
        if (resource.status == 2) {
            if (getArguments() != null && !getArguments().isEmpty() &&
                    getArguments().getSerializable("BUNDLE_USER") != null) {
                User user = (User) getArguments().getSerializable("BUNDLE_USER");
                mViewModel.addUserToPlace(user.id, resource.data).observe(getViewLifecycleOwner(),
                        addResult -> handleUserCreatedResult(user, addResult));
            } else {
                TopAlert.showSuccess(getActivity(), getString(R.string.fragment_add_edit_place_create_success));
                getNavigation().popBackStack();
            }
        } else if (resource.status == 4) {
            TopAlert.showError(getActivity(), resource.message);
        }
    }

    /**
     * Same as handleCreatePlaceResult, used after an icon upload; the untyped data is cast to the
     * place id string.
     */
    private void handleCreatePlaceWithNewIconResult(Resource resource) {
        if (resource.status == 2) {
            if (getArguments() != null && !getArguments().isEmpty() &&
                    getArguments().getSerializable("BUNDLE_USER") != null) {
                User user = (User) getArguments().getSerializable("BUNDLE_USER");
                mViewModel.addUserToPlace(user.id, (String) resource.data)
                        .observe(getViewLifecycleOwner(), addResult -> handleCreateUserResult(user, addResult));
            } else {
                TopAlert.showSuccess(getActivity(), getString(R.string.fragment_add_edit_place_create_success));
                getNavigation().popBackStack();
            }
        } else if (resource.status == 4) {
            TopAlert.showError(getActivity(), resource.message);
        }
    }

    /**
     * Status 4 is treated like status 2: both show the create success alert and open the map
     * screen with the user's id.
     */
    private void handleCreateUserResult(User user, Resource resource) {
        if (resource.status == 2 || resource.status == 4) {
            TopAlert.showSuccess(getActivity(), getString(R.string.fragment_add_edit_place_create_success));
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_USER_ID", user.id);
            getNavigation().navigate(R.id.fragment_map, bundle, null);
        }
    }

    /**
     * Same as handleCreateUserResult, reached from the path that needed no icon upload.
     */
    private void handleUserCreatedResult(User user, Resource resource) {
        if (resource.status == 2 || resource.status == 4) {
            TopAlert.showSuccess(getActivity(), getString(R.string.fragment_add_edit_place_create_success));
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_USER_ID", user.id);
            getNavigation().navigate(R.id.fragment_map, bundle, null);
        }
    }

    /**
     * On success shows the update alert and returns to the previous screen; on error shows the
     * message and stays.
     */
    private void handleUpdatePlaceResult(Resource resource) {
        if (resource.status == 2) {
            TopAlert.showSuccess(getActivity(), getString(R.string.fragment_add_edit_place_update_success));
            getNavigation().popBackStack();
        } else if (resource.status == 4) {
            TopAlert.showError(getActivity(), resource.message);
        }
    }

    private void handleUpdateResult(Resource resource) {
        if (resource.status == 2) {
            TopAlert.showSuccess(getActivity(), getString(R.string.fragment_add_edit_place_update_success));
            getNavigation().popBackStack();
        } else if (resource.status == 4) {
            TopAlert.showError(getActivity(), resource.message);
        }
    }

    /**
     * Static entry points that forward to the private handlers, with the fragment passed in
     * explicitly.
     */
    public static void onBackClick(AddEditPlaceFragment fragment, View view) {
        fragment.handleBackClick(view);
    }

    public static void onUpdateClick(AddEditPlaceFragment fragment, View view) {
        fragment.handleUpdateClick(view);
    }

    public static void onChoosePhotoClick(AddEditPlaceFragment fragment) {
        fragment.handleChoosePhotoClick();
    }

    public static void onCameraPermissionsResult(AddEditPlaceFragment fragment, List permissions) {
        fragment.handleCameraPermissions(permissions);
    }

    public static void onStoragePermissionsResult(AddEditPlaceFragment fragment, List permissions) {
        fragment.handleStoragePermissions(permissions);
    }

    public static void onCameraPhotoTaken(AddEditPlaceFragment fragment, File photoFile) {
        fragment.addCameraPhotoIcon(photoFile);
    }

    public static void onGalleryPhotoPicked(AddEditPlaceFragment fragment, File photoFile) {
        fragment.addGalleryPhotoIcon(photoFile);
    }

    public static void onCreatePlaceResult(AddEditPlaceFragment fragment, Resource resource) {
        fragment.handleCreatePlaceResult(resource);
    }

    public static void onCreateUserResult(AddEditPlaceFragment fragment, User user, Resource resource) {
        fragment.handleCreateUserResult(user, resource);
    }

    public static void onUserCreatedResult(AddEditPlaceFragment fragment, User user, Resource resource) {
        fragment.handleUserCreatedResult(user, resource);
    }

    public static void onUpdatePlaceResult(AddEditPlaceFragment fragment, Resource resource) {
        fragment.handleUpdatePlaceResult(resource);
    }

    public static void onUpdateResult(AddEditPlaceFragment fragment, Resource resource) {
        fragment.handleUpdateResult(resource);
    }
}
