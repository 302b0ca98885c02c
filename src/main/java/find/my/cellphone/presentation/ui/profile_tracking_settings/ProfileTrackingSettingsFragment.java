/*
 * Screen where the user picks which friends are tracked and saves those picks. The friend list
 * from the view model fills a TrackingFriendAdapter, whose rows toggle each user's selected flag
 * in place. Save sends the adapter's list with those flags and leaves the screen when the update
 * result reports status 2. An empty friend list hides the list and description and offers a button
 * that opens user search. The back arrow, or Save before any list has loaded, just leaves without
 * sending anything.
 */
package find.my.cellphone.presentation.ui.profile_tracking_settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.friends.Resource;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.views.top_alert.TopAlert;

import users.User;

import java.util.List;

public class ProfileTrackingSettingsFragment extends BaseFragment {
    public static final String TAG = ProfileTrackingSettingsFragment.class.getCanonicalName();
    private View mView;
    private TextView mDescriptionTextView;
    private RecyclerView mFriendsRecyclerView;
    private Button mSaveButton;
    private ImageView mBackImageView;
    private ConstraintLayout mNoFriendsLayout;
    private Button mAddFriendButton;
    private ProfileTrackingSettingsViewModel mViewModel;
    private TrackingFriendAdapter mFriendAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_profile_tracking_settings, container, false);

        initViews();

        mViewModel = new ViewModelProvider(this).get(ProfileTrackingSettingsViewModel.class);
        // Observed with the view lifecycle owner, so results stop arriving once the view is
        // destroyed.
        mViewModel.getFriends().observe(getViewLifecycleOwner(), this::onGetFriends);

        return mView;
    }

    private void initViews() {
        mDescriptionTextView = mView.findViewById(R.id.fragment_profile_tracking_settings_description_text_view);
        mFriendsRecyclerView = mView.findViewById(R.id.fragment_profile_tracking_settings_friends_recycler_view);
        mFriendsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mSaveButton = mView.findViewById(R.id.fragment_profile_tracking_settings_save_button);
        mSaveButton.setOnClickListener(view -> onSaveClick(view));

        mBackImageView = mView.findViewById(R.id.fragment_profile_tracking_settings_back_image_view);
        mBackImageView.setOnClickListener(view -> onCancelClick(view));

        mNoFriendsLayout = mView.findViewById(R.id.fragment_profile_tracking_settings_empty_list_layout);
        // Its click listener is set in onGetFriends only when the friend list is empty, so until
        // then the button does nothing.
        mAddFriendButton = mView.findViewById(R.id.fragment_profile_tracking_settings_add_a_friend_button);
    }

    private void onSaveClick(View view) {
        // mFriendAdapter stays null until a non-empty list has loaded; with nothing to save, the
        // screen just closes.
        if (mFriendAdapter != null) {
            // The adapter's own list carries the selections toggled by row taps, so no separate
            // selection state is kept here.
            mViewModel.updateAllTrackingStatus(mFriendAdapter.getUserList()).observe(getViewLifecycleOwner(), this::onUpdateResult);
        } else {
            getNavigation().popBackStack();
        }
    }

    private void onUpdateResult(Resource updateResult) {
        // Status 2: updated, 4: error
        if (updateResult.status == 2) {
            TopAlert.showSuccess(getActivity(), getString(R.string.fragment_profile_tracking_settings_update_success));
            // The screen is left only after status 2; on status 4 it stays open with the
            // selections kept.
            getNavigation().popBackStack();
        } else if (updateResult.status == 4){
            // The result's message fills the format argument of the error string.
            TopAlert.showError(getActivity(), getString(R.string.fragment_profile_tracking_settings_update_error, updateResult.message));
        }
    }

    private void onCancelClick(View view) {
        getNavigation().popBackStack();
    }

    private void onGetFriends(Resource<List<User>> friendsResult) {
        // Status 2: friends loaded, 3: no friends
        if (friendsResult.status == 2) {
            // Each loaded result replaces the adapter, which drops any unsaved toggles made in the
            // old one.
            mFriendAdapter = new TrackingFriendAdapter(friendsResult.data);
            mFriendsRecyclerView.setAdapter(mFriendAdapter);

            mDescriptionTextView.setVisibility(View.VISIBLE);
            mFriendsRecyclerView.setVisibility(View.VISIBLE);
            mNoFriendsLayout.setVisibility(View.GONE);
        } else if (friendsResult.status == 3) {
            mDescriptionTextView.setVisibility(View.GONE);
            mFriendsRecyclerView.setVisibility(View.GONE);
            mNoFriendsLayout.setVisibility(View.VISIBLE);

            mAddFriendButton.setOnClickListener(view -> onAddFriendClick(view));
        }
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    private void onAddFriendClick(View view) {
        getNavigation().navigate(R.id.action_fragment_tracking_settings_to_fragment_search_user, null, null);
    }
}
