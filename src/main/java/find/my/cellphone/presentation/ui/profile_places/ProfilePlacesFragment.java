/*
 * Screen that lists the user's saved places, opens the add/edit screen for a new or tapped place,
 * and deletes a place after a swipe and a confirm dialog. The view model's place LiveData drives
 * the screen: a loaded result builds a new adapter and swipe helper, an empty result shows the
 * empty-state layout, and an error shows an alert and leaves. Deletion runs from the swipe to the
 * dialog, then to a view-model request, then to a PlaceDeleteObserver that updates the adapter the
 * dialog was given. initViews runs before observing, so the views the result handler touches are
 * already set.
 */
package find.my.cellphone.presentation.ui.profile_places;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.friends.Resource;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.views.swipe_delete.SwipeCallback;
import find.my.cellphone.presentation.views.top_alert.TopAlert;

import places.Place;

import app.dialogs.DeletePlaceDialog;

import java.util.List;

public class ProfilePlacesFragment extends BaseFragment {
    public static final String TAG = ProfilePlacesFragment.class.getCanonicalName();
    private View mView;
    private ImageView mBackImageView;
    private RecyclerView mPlacesRecyclerView;
    private PlaceAdapter mPlaceAdapter;
    private ConstraintLayout mNoPlacesLayout;
    private Button mAddPlaceButton;
    public ProfilePlacesViewModel mViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_profile_places, container, false);
        
        initViews();

        mViewModel = new ViewModelProvider(this).get(ProfilePlacesViewModel.class);
        // The view lifecycle owner stops delivery once the view is destroyed, so results never
        // reach views from an earlier onCreateView.
        mViewModel.getPlaces().observe(getViewLifecycleOwner(), this::onGetMyPlaces);

        return mView;
    }

    private void onGetMyPlaces(Resource<List<Place>> placesResult) {
        // Status 2: places loaded, 3: no places, 4: error
        if (placesResult.status == 2) {
            // A fresh adapter is built for each loaded result, so deletions applied to an older
            // adapter are replaced by the new data.
            mPlaceAdapter = new PlaceAdapter(placesResult.data);
            mPlaceAdapter.setActionListener(new PlaceAdapter.ActionListener() {
                @Override
                public void showPlace(Place place) {
                    Bundle bundle = new Bundle();
                    // Passing the place opens the shared add/edit destination for that place;
                    // addPlace uses the same action with no bundle.
                    bundle.putSerializable("BUNDLE_PLACE", place);
                    getNavigation().navigate(R.id.fragment_profile_places_to_fragment_add_edit_place, bundle, null);
                }

                @Override
                public void addPlace() {
                    getNavigation().navigate(R.id.fragment_profile_places_to_fragment_add_edit_place, null, null);
                }
            });
            mPlacesRecyclerView.setAdapter(mPlaceAdapter);
            // The swiped row's item arrives untyped and is cast to Place, matching what
            // PlaceViewHolder.getItem returns.
            SwipeCallback swipeCallback = new SwipeCallback(getContext(), (item) -> {
                onDeletePlaceRequested((Place) item);
            });
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);
            itemTouchHelper.attachToRecyclerView(mPlacesRecyclerView);
            mPlacesRecyclerView.setVisibility(View.VISIBLE);
            mNoPlacesLayout.setVisibility(View.GONE);
        } else if (placesResult.status == 3) {
            mPlacesRecyclerView.setVisibility(View.GONE);
            mNoPlacesLayout.setVisibility(View.VISIBLE);
        } else if (placesResult.status == 4) {
            // On an error the screen is left rather than shown empty.
            TopAlert.showError(getActivity(), "");
            getNavigation().popBackStack();
        }
    }

    private void initViews() {
        mBackImageView = mView.findViewById(R.id.fragment_profile_places_back_image_view);
        mBackImageView.setOnClickListener(view -> onBackClick(view));

        mPlacesRecyclerView = mView.findViewById(R.id.fragment_profile_places_recycler_view);
        mPlacesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mNoPlacesLayout = mView.findViewById(R.id.fragment_profile_places_empty_place_list_layout);
        mAddPlaceButton = mView.findViewById(R.id.fragment_profile_places_empty_list_add_a_place_button);
        mAddPlaceButton.setOnClickListener(view -> onAddPlaceClick(view));
    }

    private void onAddPlaceClick(View view) {
        getNavigation().navigate(R.id.fragment_profile_places_to_fragment_add_edit_place, null, null);
    }

    private void onDeletePlaceRequested(Place place) {
        // Passes the adapter current at swipe time, so the dialog and its delete observer act on
        // the list the user saw.
        showDeletePlaceDialog(place, mPlaceAdapter);
    }

    private void showDeletePlaceDialog(Place place, PlaceAdapter placeAdapter) {
        DeletePlaceDialog deletePlaceDialog = new DeletePlaceDialog();
        // The place name is the dialog's description text.
        deletePlaceDialog.descriptionText = place.name;
        deletePlaceDialog.holder = new DeletePlaceDialog.DeletePlaceHolder() {
            @Override
            public void onCancelClick() {
                // Cancelling redraws every row, so the swiped row comes back into view instead of
                // staying swiped away.
                placeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDeleteClick() {
                // Each confirm starts its own request with its own observer, which removes this
                // place from placeAdapter on status 2 and redraws on 4.
                mViewModel.removePlace(place.id).observe(getViewLifecycleOwner(), new PlaceDeleteObserver(place, placeAdapter));
            }
        };
        // The dialog is shown only while an activity is attached; otherwise nothing is asked and
        // the swiped row is left as it is.
        if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
            deletePlaceDialog.show(getActivity().getSupportFragmentManager(), "md.d0");
        }
    }

    private void onBackClick(View view) {
        getNavigation().popBackStack();
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    /**
     * Static entry point that forwards to the private delete handler of the given fragment.
     */
    public static void onDeletePlaceRequested(ProfilePlacesFragment fragment, Place place) {
        fragment.onDeletePlaceRequested(place);
    }
}
