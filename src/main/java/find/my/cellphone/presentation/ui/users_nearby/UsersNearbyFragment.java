/*
 * Shows the list of nearby users sorted by distance, with an empty state and a button that leads
 * to the search screen. onCreateView inflates the layout, wires the views in initViews, and then
 * observes the ViewModel's nearby-users LiveData. Each update runs onGetUsersNearby, which either
 * builds a fresh adapter or switches to the empty or error state. Tapping a row's add icon calls
 * requestAddFriend, which observes a new LiveData for that request and reports the outcome as a
 * top alert through showAddFriendResult.
 */
package find.my.cellphone.presentation.ui.users_nearby;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.friends.Resource;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.views.top_alert.TopAlert;

import id.NearbyUser;

import java.util.Collections;
import java.util.List;

public class UsersNearbyFragment extends BaseFragment {


    public static final String TAG = UsersNearbyFragment.class.getName();


    private View mView;


    private ImageView mBackImageView;
    private RecyclerView mUsersNearbyRecyclerView;
    private ConstraintLayout mEmptyListLayout;
    private Button mAddFriendButton;
    private ConstraintLayout mUserNearbyLayout;


    private NearbyUserAdapter mNearbyUserAdapter;


    private UsersNearbyViewModel mViewModel;


    /** === Data ==================================================================================================== **/


    private void openSearch(View view){
        getNavigation().navigate(R.id.action_fragment_users_nearby_to_fragment_search_user, null, null);
    }


    /**
     * Only status 2 and status 4 produce an alert. The success alert names the user and the error
     * alert shows the response message. Any other status is ignored.
     */
    private void showAddFriendResult ( NearbyUser user, Resource response ) {
        int status = response.status;
        if (status == 2) {
            TopAlert.showSuccess(getActivity(),
                    getString(R.string.fragment_users_nearby_add_a_friend_success, user.name));
        } else if (status == 4) {
            TopAlert.showError(getActivity(),
                    getString(R.string.fragment_users_nearby_add_a_friend_error, response.message));
        }
    }


    /** === Init ==================================================================================================== **/



    private void initViews () {
        mBackImageView = mView.findViewById(R.id.fragment_users_nearby_back_image_view);
        mBackImageView.setOnClickListener(view -> getNavigation().popBackStack());

        mUserNearbyLayout = mView.findViewById(R.id.fragment_users_nearby_layout);

        mUsersNearbyRecyclerView = mView.findViewById(R.id.fragment_users_nearby_recycler_view);
        // The list is vertical and not reversed. It stays empty until the first status 2 update
        // sets an adapter.
        mUsersNearbyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mEmptyListLayout = mView.findViewById(R.id.fragment_users_nearby_empty_list_layout);

        mAddFriendButton = mView.findViewById(R.id.fragment_users_nearby_add_a_friend_button);
        mAddFriendButton.setOnClickListener(view -> openSearch(view));
    }


    /** === Network ================================================================================================= **/


    private void requestAddFriend ( final NearbyUser user ) {
        // Each call makes a new request and a new LiveData. The observer uses the view lifecycle,
        // so it is removed when the view is destroyed.
        mViewModel.addFriend(user).observe(getViewLifecycleOwner(), response -> showAddFriendResult(user, response));
    }


    public static void forwardAddFriend ( UsersNearbyFragment fragment, NearbyUser user ) {
        fragment.requestAddFriend(user);
    }


    public static void forwardAddFriendResult ( UsersNearbyFragment fragment, NearbyUser user, Resource response ) {
        fragment.showAddFriendResult(user, response);
    }


    /**
     * The loading alert is shown on every update and hidden only in the status 2, 3 and 4
     * branches, so any other status leaves it visible.
     */
    private void onGetUsersNearby ( final Resource<List<NearbyUser>> response ) {
        TopAlert.showLoading(getActivity(), true);

        int status = response.status;
        if (status == 2) {
            TopAlert.showLoading(getActivity(), false);

            List< NearbyUser > list = response.data;
            // Sorts response.data in place, nearest first, by comparing distance values. For
            // example, distances 5, 1, 3 become 1, 3, 5.
            Collections.sort(list, ( a, b ) -> a.distance.compareTo(b.distance));

            // A new adapter is built on each update so the rows match the latest list. The method
            // reference sends add clicks to requestAddFriend.
            mNearbyUserAdapter = new NearbyUserAdapter(list);
            mNearbyUserAdapter.setActionListener(this::requestAddFriend);
            mUsersNearbyRecyclerView.setAdapter(mNearbyUserAdapter);

            mUserNearbyLayout.setVisibility(View.VISIBLE);
            // An empty list that arrives in this branch still hides the empty-state layout; only
            // the status 3 branch shows it.
            mEmptyListLayout.setVisibility(View.GONE);
        } else if (status == 3) {
            TopAlert.showLoading(getActivity(), false);

            mUserNearbyLayout.setVisibility(View.GONE);
            mEmptyListLayout.setVisibility(View.VISIBLE);
        } else if (status == 4) {
            TopAlert.showLoading(getActivity(), false);
            TopAlert.showError(getActivity(), "");

            // After the error alert, the screen closes by popping the back stack.
            getNavigation().popBackStack();
        }
    }


    /** === Overrides =============================================================================================== **/


    @Override
    public String getFragmentTag () {
        return TAG;
    }


    @Override
    public View onCreateView ( @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        mView = inflater.inflate(R.layout.fragment_users_nearby, container, false);

        initViews();

        // The ViewModel is scoped to this fragment. getUsersNearby makes a new call and a new
        // LiveData every time it runs, so each onCreateView issues its own request.
        mViewModel = new ViewModelProvider(this).get(UsersNearbyViewModel.class);
        mViewModel.getUsersNearby().observe(getViewLifecycleOwner(), this::onGetUsersNearby);

        return mView;
    }


}
