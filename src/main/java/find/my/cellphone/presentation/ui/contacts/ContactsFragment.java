/*
 * Shows the user's incoming requests, outgoing requests, friends and matched phone contacts in
 * four RecyclerViews, with a category selector choosing which one is visible. onCreateView wires
 * the views, creates the ContactsViewModel and calls fillViews, which resets the four lists and
 * observes getContacts. onGetContacts sorts the returned users by FriendStatus and builds a fresh
 * adapter for each list. Clicks, swipes and dialog confirmations call the view model to add or
 * remove a friend, and onAddOrRemoveFriend reloads everything through fillViews on success. The
 * static helpers at the end forward to private methods so code outside the class can reach them.
 */
package find.my.cellphone.presentation.ui.contacts;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.friends.Resource;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.views.bottom_navigation.BottomNavAction;
import find.my.cellphone.presentation.views.bottom_navigation.BottomNavFragment;
import find.my.cellphone.presentation.views.friends_category_selector.FriendsCategorySelectorView;
import find.my.cellphone.presentation.views.swipe_delete.SwipeCallback;
import find.my.cellphone.presentation.views.top_alert.TopAlert;

import app.dialogs.CancelFriendRequestDialog;
import app.dialogs.ContactsPermissionsDialogFragment;
import app.dialogs.DeleteFriendDialogFragment;

import users.FriendStatus;
import users.User;

import java.util.ArrayList;
import java.util.List;

@BottomNavFragment(layoutResId = R.layout.view_bottom_nav_contacts_scene)
public class ContactsFragment extends BaseFragment {

    /**
     * The fully qualified class name, returned by getFragmentTag so the tag stays the same for
     * every instance.
     */
    public static final String TAG = ContactsFragment.class.getName();

    public ContactsViewModel mViewModel;

    private ConstraintLayout mNoContactsLayout;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ItemTouchHelper mItemTouchHelper;
    private SearchView mSearchView;
    private Button mAddFriendButton;
    private ImageView mAddFriendImageView;
    private ImageView mNotificationsImageView;
    private ImageView mUsersNearbyImageView;

    private RecyclerView mAppIncomingFriendsRecyclerView;
    private RecyclerView mAppOutgoingFriendsRecyclerView;
    private RecyclerView mAppFriendsRecyclerView;
    private RecyclerView mAppContactsRecyclerView;

    /**
     * fillViews replaces these four lists with new instances, and onGetContacts fills them. An
     * adapter keeps the list it was built with, so the old adapters keep showing the previous
     * results until a successful load builds new ones.
     */
    List<User> mIncomingRequestList = new ArrayList<>();
    List<User> mOutgoingRequestList = new ArrayList<>();
    List<User> mFriendList = new ArrayList<>();
    List<User> mContactList = new ArrayList<>();

    /**
     * These stay null until the first status-2 response, so code that touches them, such as
     * filter, has to check for null.
     */
    public AppFriendAdapter mAppIncomingFriendAdapter;
    public AppFriendAdapter mAppOutgoingFriendAdapter;
    public AppFriendAdapter mAppFriendAdapter;
    public AppFriendAdapter mAppContactsAdapter;

    private FriendsCategorySelectorView mFriendsCategorySelectorView;

    private View mView;

    @Override
    public String getFragmentTag() {
        return TAG; // Provide a unique tag for this fragment
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView must be assigned before initViews, because every view lookup there goes through
        // it.
        mView = inflater.inflate(R.layout.fragment_contacts, container, false);
        initViews();

        // Created after initViews and before fillViews, because fillViews needs both the swipe
        // layout and mViewModel. ViewModelProvider(this) scopes it to this fragment, so the same
        // instance comes back after a configuration change.
        mViewModel = new ViewModelProvider(this).get(ContactsViewModel.class);
        fillViews();
        return mView;
    }

    /////////////////////////////////////////// ACTIONS ///////////////////////////////////////////

    private void openAddFriend(View view) {
        // openAddFriend and openSearchFriend use the same action, so the empty-state button and
        // the header icon both open user search.
        getNavigation().navigate(R.id.action_fragment_contacts_to_fragment_search_user, null, null);
    }

    private void openSearchFriend(View view) {
        getNavigation().navigate(R.id.action_fragment_contacts_to_fragment_search_user, null, null);
    }

    private void openNotifications(View view) {
        getNavigation().navigate(R.id.action_fragment_contacts_to_fragment_notifications, null, null);
    }

    private void openUsersNearby(View view) {
        getNavigation().navigate(R.id.action_fragment_contacts_to_fragment_users_nearby, null, null);
    }

    /////////////////////////////////////////// BOTTOM NAVIGATION METHODS ///////////////////////////////////////////

    @BottomNavAction(elementId = R.id.fragment_qrcode_nav_element)
    public void onQRCodeClick() {
        getNavigation().navigate(R.id.action_fragment_contacts_to_fragment_qrcode, null, null);
    }

    @BottomNavAction(elementId = R.id.fragment_map_nav_element)
    public void onMapClick() {
        getNavigation().navigate(R.id.action_fragment_contacts_to_fragment_map, null, null);
    }

    @BottomNavAction(elementId = R.id.fragment_profile_nav_element)
    public void onProfileClick() {
        getNavigation().navigate(R.id.action_fragment_contacts_to_fragment_profile, null, null);
    }

    /////////////////////////////////////////// OTHER METHODS ///////////////////////////////////////////

    private void initViews() {
        mSwipeRefreshLayout = mView.findViewById(R.id.fragment_contacts_swipe_refresh_layout);
        // Pull-to-refresh runs the same full reload as the first display.
        mSwipeRefreshLayout.setOnRefreshListener(this::fillViews);

        mNoContactsLayout = mView.findViewById(R.id.fragment_contacts_empty_list_layout);

        mAddFriendButton = mView.findViewById(R.id.fragment_contacts_empty_list_add_a_friend_button);
        // This button sits inside the empty-state layout, which status 3 makes visible in place of
        // the lists.
        mAddFriendButton.setOnClickListener(this::openAddFriend);

        mAddFriendImageView = mView.findViewById(R.id.fragment_contacts_add_a_friend_image_view);
        mAddFriendImageView.setOnClickListener(this::openSearchFriend);

        mNotificationsImageView = mView.findViewById(R.id.fragment_contacts_notifications_image_view);
        mNotificationsImageView.setOnClickListener(this::openNotifications);

        mUsersNearbyImageView = mView.findViewById(R.id.fragment_contacts_nearby_image_view);
        mUsersNearbyImageView.setOnClickListener(this::openUsersNearby);

        mSearchView = mView.findViewById(R.id.fragment_contacts_search_view);
        // Both callbacks filter all four lists. Submit returns false so the SearchView still
        // carries out its default submit handling, while every text change is reported as handled.
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filter(newText);
                return true;
            }
        });

        mAppIncomingFriendsRecyclerView = mView.findViewById(R.id.fragment_contacts_app_incoming_friends_recycler_view);
        mAppIncomingFriendsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mAppOutgoingFriendsRecyclerView = mView.findViewById(R.id.fragment_contacts_app_outgoing_friends_recycler_view);
        mAppOutgoingFriendsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mAppFriendsRecyclerView = mView.findViewById(R.id.fragment_contacts_app_friends_recycler_view);
        mAppFriendsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // users found among the phone's contacts
        mAppContactsRecyclerView = mView.findViewById(R.id.fragment_contacts_app_contacts_recycler_view);
        mAppContactsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mFriendsCategorySelectorView = mView.findViewById(R.id.fragment_contacts_friends_category_selector_view);
        // The selector's choice drives showCategory, which toggles which list is visible.
        mFriendsCategorySelectorView.setListener(this::showCategory);
    }

    // the search field narrows every list that has loaded
    private void filter(String text) {
        for (AppFriendAdapter adapter : new AppFriendAdapter[]{mAppIncomingFriendAdapter, mAppOutgoingFriendAdapter, mAppFriendAdapter, mAppContactsAdapter}) {
            if (adapter != null)
                adapter.filter(text);
        }
    }

    /**
     * At most one of the three friend lists is visible at a time; the contacts list is handled
     * after the branches so that every category sets it.
     */
    private void showCategory(FriendsCategorySelectorView.Category category) {
        if (category == FriendsCategorySelectorView.Category.FRIENDS) {
            mAppFriendsRecyclerView.setVisibility(View.VISIBLE);
            mAppIncomingFriendsRecyclerView.setVisibility(View.GONE);
            mAppOutgoingFriendsRecyclerView.setVisibility(View.GONE);
        } else if (category == FriendsCategorySelectorView.Category.INCOMING) {
            mAppFriendsRecyclerView.setVisibility(View.GONE);
            mAppIncomingFriendsRecyclerView.setVisibility(View.VISIBLE);
            mAppOutgoingFriendsRecyclerView.setVisibility(View.GONE);
        } else if (category == FriendsCategorySelectorView.Category.OUTGOING) {
            mAppFriendsRecyclerView.setVisibility(View.GONE);
            mAppIncomingFriendsRecyclerView.setVisibility(View.GONE);
            mAppOutgoingFriendsRecyclerView.setVisibility(View.VISIBLE);
        } else if (category == FriendsCategorySelectorView.Category.CONTACTS) {
            mAppFriendsRecyclerView.setVisibility(View.GONE);
            mAppIncomingFriendsRecyclerView.setVisibility(View.GONE);
            mAppOutgoingFriendsRecyclerView.setVisibility(View.GONE);
            // The contacts list is shown even while the permission dialog opens; only granting
            // triggers a reload that includes device contacts.
            if (!isContactsPermissionGranted()) {
                checkContactsPermissions();
            }
        }
        // For example, choosing INCOMING leaves the contacts list GONE, and choosing CONTACTS
        // makes it the only visible list.
        mAppContactsRecyclerView.setVisibility(category == FriendsCategorySelectorView.Category.CONTACTS ? View.VISIBLE : View.GONE);
    }

    private boolean isContactsPermissionGranted() {
        // requireContext means this may only run while the fragment is attached; fillViews and
        // showCategory both call it.
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    public final void fillViews() {
        // The spinner starts here and is stopped only in onGetContacts, for statuses 2, 3 and 4.
        mSwipeRefreshLayout.setRefreshing(true);

        // New empty lists stop a reload from appending to the previous results.
        mIncomingRequestList = new ArrayList<>();
        mOutgoingRequestList = new ArrayList<>();
        mFriendList = new ArrayList<>();
        mContactList = new ArrayList<>();

        // Each call observes a new LiveData tied to the view's lifecycle, so the observer is
        // dropped when the view is destroyed. The current permission state decides whether the
        // view model reads and sends device contacts.
        mViewModel.getContacts(isContactsPermissionGranted()).observe(getViewLifecycleOwner(), this::onGetContacts);
    }

    private void onGetContacts(Resource<List<User>> response) {
        // status 2: loaded, 3: nothing found, 4: failed; any other status keeps the refresh indicator
        switch (response.status) {
            case 2: {
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                mNoContactsLayout.setVisibility(View.GONE);
                List<User> users = response.data;
                // For example, users with statuses FRIEND, INCOMING_REQUEST and FRIEND give two
                // friends and one incoming request. A user whose status is none of the four
                // checked here goes into no list.
                for (User user : users) {
                    if (user.friendStatus == FriendStatus.INCOMING_REQUEST) {
                        mIncomingRequestList.add(user);
                    } else if (user.friendStatus == FriendStatus.OUTGOING_REQUEST) {
                        mOutgoingRequestList.add(user);
                    } else if (user.friendStatus == FriendStatus.FRIEND) {
                        mFriendList.add(user);
                    } else if (user.friendStatus == FriendStatus.NOT_FRIEND) {
                        mContactList.add(user);
                    }
                }

                // Incoming requests and phone contacts both click through to sendFriendRequest, so
                // accepting a request uses the same addFriend call as sending one.
                mAppIncomingFriendAdapter = new AppFriendAdapter(R.string.fragment_contacts_app_incoming_friends_title, false, mIncomingRequestList);
                mAppIncomingFriendAdapter.setOnItemClickListener(this::sendFriendRequest);
                mAppIncomingFriendsRecyclerView.setAdapter(mAppIncomingFriendAdapter);

                mAppOutgoingFriendAdapter = new AppFriendAdapter(R.string.fragment_contacts_app_outgoing_friends_title, false, mOutgoingRequestList);
                mAppOutgoingFriendAdapter.setOnItemClickListener(this::cancelOutgoingFriendRequest);
                mAppOutgoingFriendsRecyclerView.setAdapter(mAppOutgoingFriendAdapter);

                // Only the friends adapter is built with true and given empty-list texts, whose
                // action opens user search.
                mAppFriendAdapter = new AppFriendAdapter(R.string.fragment_contacts_app_friends_title, true, mFriendList);
                mAppFriendAdapter.setEmptyListInfo(R.string.fragment_contacts_empty_app_friends_title, R.string.fragment_contacts_empty_app_friends_action, this::openSearchUser);
                mAppFriendAdapter.setOnItemClickListener(this::openFriendMap);
                mAppFriendsRecyclerView.setAdapter(mAppFriendAdapter);

                // The contacts adapter uses the constructor without a title resource.
                mAppContactsAdapter = new AppFriendAdapter(false, mContactList);
                mAppContactsAdapter.setOnItemClickListener(this::sendFriendRequest);
                mAppContactsRecyclerView.setAdapter(mAppContactsAdapter);

                // one swipe helper for the fragment: attaching it again to the same list does nothing
                if (mItemTouchHelper == null) {
                    // The callback is handed confirmDeleteFriend, so a swipe on a friend row leads
                    // to the delete confirmation dialog instead of removing the friend right away.
                    mItemTouchHelper = new ItemTouchHelper(new SwipeCallback<>(getContext(), this::confirmDeleteFriend));
                }
                // Only the friends list gets swipe handling; the request and contact lists do not.
                mItemTouchHelper.attachToRecyclerView(mAppFriendsRecyclerView);
                break;
            }
            case 3:
                // This status stops the spinner and returns on its own, hiding the list area. A
                // later status-2 response makes the lists visible again.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setVisibility(View.GONE);
                mNoContactsLayout.setVisibility(View.VISIBLE);
                return;
            case 4:
                // A failure leaves the current list and empty-state visibility unchanged and falls
                // through to stop the spinner.
                TopAlert.showError(getActivity(), response.message);
                break;
            default:
                return;
        }
        // Reached only from status 2 and status 4.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void checkContactsPermissions() {
        final ContactsPermissionsDialogFragment dialog = new ContactsPermissionsDialogFragment();
        // Granting calls fillViews, which checks the permission again and so sends the device
        // contacts. Refusing leaves the screen as it is.
        dialog.listener = new ContactsPermissionsCallback(this) {
            @Override
            public void onGranted() {
                fillViews();
            }

            @Override
            public void onNotGranted() {

            }
        };

        // The dialog is shown only while an activity is available; otherwise the request is
        // skipped without notice.
        if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
            dialog.show(getActivity().getSupportFragmentManager(), "md.w");
        }
    }

    private void sendFriendRequest(User user) {
        // The result goes to onAddOrRemoveFriend, which reloads all lists on success.
        mViewModel.addFriend(user).observe(getViewLifecycleOwner(), this::onAddOrRemoveFriend);
    }

    private void cancelOutgoingFriendRequest(User user) {
        // Passes whatever outgoing adapter is current when the row is clicked.
        showCancelOutgoingFriendRequestDialog(user, mAppOutgoingFriendAdapter);
    }

    /**
     * Reached from the swipe callback and passes the friends adapter current at that moment.
     */
    private void confirmDeleteFriend(User user) {
        showDeleteFriendDialog(user, mAppFriendAdapter);
    }

    /**
     * Handles the results of both adding and removing. Success rebuilds every list through
     * fillViews rather than editing one adapter, and statuses other than 2 and 4 are ignored. It
     * is package-private so the observer classes in this package can call it.
     */
    final void onAddOrRemoveFriend(Resource resource) {
        switch (resource.status) {
            case 2:
                fillViews();
                break;
            case 4:
                TopAlert.showError(getActivity(), resource.message);
                break;
        }
    }

    private void openFriendMap(User friend) {
        // The map opens only for a friend with a known position. It navigates straight to the map
        // destination rather than through an action, carrying the friend's id under
        // BUNDLE_USER_ID.
        if (friend.getPosition() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_USER_ID", friend.id);
            getNavigation().navigate(R.id.fragment_map, bundle, null);
        } else {
            TopAlert.showError(getActivity(), getString(R.string.fragment_contacts_app_friends_no_position));
        }
    }

    /**
     * Same destination as openAddFriend; used as the action of the friends list's empty-state
     * text.
     */
    private void openSearchUser() {
        getNavigation().navigate(R.id.action_fragment_contacts_to_fragment_search_user, null, null);
    }


    /////////////////////////////////////////// DIALOGS ///////////////////////////////////////////

    private void showDeleteFriendDialog(User user, AppFriendAdapter appFriendsAdapter) {
        // Confirming sends removeFriend and routes the result to onAddOrRemoveFriend; cancelling
        // does nothing in this fragment.
        final DeleteFriendDialogFragment dialog = new DeleteFriendDialogFragment();
        dialog.friendName = user.name;
        dialog.listener = new DeleteFriendCallback(appFriendsAdapter) {
            @Override
            public void onDelete() {
                mViewModel.removeFriend(user).observe(getViewLifecycleOwner(), ContactsFragment.this::onAddOrRemoveFriend);

            }

            @Override
            public void onCancel() {

            }
        };

        if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
            dialog.show(getActivity().getSupportFragmentManager(), "md.y");
        }
    }

    private void showCancelOutgoingFriendRequestDialog(User user, AppFriendAdapter appFriendsAdapter) {
        final CancelFriendRequestDialog dialog = new CancelFriendRequestDialog();
        dialog.userName = user.name;
        // In this dialog onCancel is the confirming action: it withdraws the request through the
        // same removeFriend call used to delete a friend.
        dialog.listener = new RemoveFriendCallback(this, user) {
            @Override
            public void onCancel() {
                mViewModel.removeFriend(user).observe(getViewLifecycleOwner(), ContactsFragment.this::onAddOrRemoveFriend);
            }
        };

        if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
            dialog.show(getActivity().getSupportFragmentManager(), "md.g");
        }
    }

    /** The listener the delete dialog's routers read: the swiped row is restored through {@code adapter} on cancel. */
    public static class DeleteFriendCallback extends DeleteFriendDialogFragment.DeleteFriendListener {
        /**
         * The adapter the swiped row came from, passed in by showDeleteFriendDialog.
         */
        public final AppFriendAdapter adapter;

        public DeleteFriendCallback(AppFriendAdapter adapter) {
            this.adapter = adapter;
        }
    }

    /** The listener the cancel-request dialog's router reads: it removes {@code friend} for {@code owner}. */
    public static class RemoveFriendCallback extends CancelFriendRequestDialog.Listener {
        /**
         * The fragment and user the cancel-request dialog acts on, fixed when the dialog is built.
         */
        public final ContactsFragment owner;
        public final User friend;

        public RemoveFriendCallback(ContactsFragment owner, User friend) {
            this.owner = owner;
            this.friend = friend;
        }
    }

    /** The listener the contacts-permission dialog's router reads: it asks for the permission for {@code fragment}. */
    public static class ContactsPermissionsCallback extends ContactsPermissionsDialogFragment.ContactsPermissionsListener {
        /**
         * The fragment whose fillViews runs again after the permission is granted.
         */
        public final ContactsFragment fragment;

        public ContactsPermissionsCallback(ContactsFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * These static forwarders let code outside the class reach the private handlers by passing the
     * fragment explicitly.
     */
    public static void onAddFriendClick(ContactsFragment fragment, View view) {
        fragment.openAddFriend(view);
    }

    public static void onSearchFriendClick(ContactsFragment fragment, View view) {
        fragment.openSearchFriend(view);
    }

    public static void onNotificationsClick(ContactsFragment fragment, View view) {
        fragment.openNotifications(view);
    }

    public static void onUsersNearbyClick(ContactsFragment fragment, View view) {
        fragment.openUsersNearby(view);
    }

    public static void onCategorySelected(ContactsFragment fragment, FriendsCategorySelectorView.Category category) {
        fragment.showCategory(category);
    }

    /**
     * Takes a raw Resource. Its data must be a List of User for status 2, or the loop in
     * onGetContacts fails on the cast.
     */
    public static void handleContacts(ContactsFragment fragment, Resource response) {
        fragment.onGetContacts(response);
    }
}
