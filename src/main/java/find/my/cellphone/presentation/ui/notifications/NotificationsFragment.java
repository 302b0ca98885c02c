/*
 * Shows the conversation list with pull-to-refresh, loading placeholders, an error layout and
 * swipe-to-delete. onCreateView wires the views and the placeholder loader, then observes the view
 * model's dialog request; a refresh observes a fresh request. onGetDialogs switches between
 * placeholders, the list and the error layout. On success it builds a new adapter whose clicks
 * navigate to the map or the message history, with the user id under BUNDLE_USER_ID. Deletion goes
 * through showDeleteDialog, which gives the dialog a holder carrying this fragment, the chosen
 * item and the current adapter.
 */
package find.my.cellphone.presentation.ui.notifications;

import android.os.Bundle;
import android.util.SparseArray;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.friends.Resource;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui._base.BaseFragment;
import find.my.cellphone.presentation.views.swipe_delete.SwipeCallback;

import chat.ChatDialog;

import refreshing.RefreshRouter;

import navigation.BackClickRouter;

import prettyload.Placeholder;
import prettyload.PlaceholderItem;
import prettyload.PrettyLoad;

import java.util.List;

import app.dialogs.DeleteNotificationsDialog;
import app.dialogs.DialogActionListener;
import ui.observers.DevicesDialogsOrLogoutObserver;
import swiping.NotificationSwipeListener;
import observers.PhotoOrDialogsObserver;

public class NotificationsFragment extends BaseFragment {

    public static final String TAG = NotificationsFragment.class.getName();

    private View mView;
    /**
     * Public, unlike the other fields, so code outside this class can read it.
     */
    public NotificationsViewModel mViewModel;
    private NotificationAdapter mNotificationAdapter;

    private ConstraintLayout mNoNotificationsLayout;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private Button mAddFriendButton;
    private PrettyLoad mPrettyLoad;

    private RecyclerView mNotificationsRecyclerView;

    /**
     * The annotation describes the loading rows: ten vertical copies of
     * item_notification_placeholder, listing the name and last-message views inside them.
     */
    @Placeholder(placeholderLayoutResId = R.layout.item_notification_placeholder,orientation = RecyclerView.VERTICAL, placeholderCount = 10, placeholderLayoutViewIds = {R.id.item_notification_user_name_text_view,R.id.item_notification_last_message_text_view})
    private ImageView mBackButton;


    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_notifications, container, false);
        initViews();
        mViewModel = new ViewModelProvider(this).get(NotificationsViewModel.class);
        // Observing with the view lifecycle owner ends delivery when this fragment's view is
        // destroyed.
        mViewModel.getDialogs().observe(getViewLifecycleOwner(), new PhotoOrDialogsObserver(this, 3));
        return mView;
    }

    private void initViews() {
        mSwipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.fragment_notifications_swipe_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshRouter(this));

        mBackButton = (ImageView) mView.findViewById(R.id.fragment_notifications_back_image_view);
        mBackButton.setOnClickListener(new BackClickRouter(this,4));

        mNotificationsRecyclerView = (RecyclerView) mView.findViewById(R.id.fragment_notifications_recycler_view);
        mNotificationsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mNoNotificationsLayout = mView.findViewById(R.id.fragment_notifications_empty_list_layout);
        mAddFriendButton = (Button) mView.findViewById(R.id.fragment_notifications_add_a_friend_button);

        // Style, duration and colors are set on builder.prettyLoad before build(), which yields
        // the instance kept in mPrettyLoad. The duration is 1000 ms, and the colors are passed as
        // resource ids.
        PrettyLoad.Builder builder = new PrettyLoad.Builder(this);
        PrettyLoad prettyLoad = builder.prettyLoad;
        prettyLoad.placeholderStyle.backgroundRes = R.drawable.rounded_filled_inactive;
        prettyLoad.duration = 1000L;
        prettyLoad.startColor = R.color.loading_start;
        prettyLoad.endColor = R.color.loading_end;
        mPrettyLoad = builder.build();
    }

    private void onRefresh() {
        // Each refresh starts a new request and observes its new LiveData; the earlier LiveData
        // and its observer are left as they were.
        mViewModel.getDialogs().observe(getViewLifecycleOwner(), new DevicesDialogsOrLogoutObserver(this, 2));
    }

    private void onBackClick(View view){
        getNavigation().popBackStack();
    }

    private void onGetDialogs(Resource<List<ChatDialog>> resource) {
        // The refresh spinner is stopped for every status, including loading.
        mSwipeRefreshLayout.setRefreshing(false);
        // status 2: success, 3: error, 1: loading
        if(resource.status == 2){
            mPrettyLoad.hide();
            // Each success creates a new adapter holding a copy of the data, so showDeleteDialog
            // later picks up whichever adapter is current.
            mNotificationAdapter = new NotificationAdapter(resource.data);
            mNotificationAdapter.setActionsListener(new NotificationAdapter.ActionsListener() {
                @Override
                public void showUser(String userId) {
                    Bundle bundle = new Bundle();
                    bundle.putString("BUNDLE_USER_ID", userId);
                    getNavigation().navigate(R.id.fragment_map,bundle,null);
                }

                @Override
                public void showNotification(ChatDialog notification) {
                    Bundle bundle = new Bundle();
                    // The message history screen reads this key and pops itself if the id is null
                    // or empty.
                    bundle.putString("BUNDLE_USER_ID", notification.userId);
                    getNavigation().navigate(R.id.action_fragment_notifications_to_fragment_notification_details,bundle,null);
                }
            });
            mNotificationsRecyclerView.setAdapter(mNotificationAdapter);
            SwipeCallback<ChatDialog> swipeHelper = new SwipeCallback<ChatDialog>(getContext(), new NotificationSwipeListener(this));
            // SwipeCallback is bound to the list through ItemTouchHelper after the adapter is set,
            // with this fragment passed to the swipe listener.
            new ItemTouchHelper(
                    swipeHelper).attachToRecyclerView(mNotificationsRecyclerView);

            // A successful but empty list still shows the list view. The empty layout appears only
            // on the error status.
            mNotificationsRecyclerView.setVisibility(View.VISIBLE);
            mNoNotificationsLayout.setVisibility(View.GONE);
        }else if(resource.status == 3){
            mPrettyLoad.hide();
            mNotificationsRecyclerView.setVisibility(View.GONE);
            mNoNotificationsLayout.setVisibility(View.VISIBLE);
            // The add-friend button gets its listener only in the error branch.
            mAddFriendButton.setOnClickListener(new DialogActionListener(this, 4));
        }else if(resource.status == 1){
            // Loading shows each placeholder item held by PrettyLoad, walking the SparseArray by
            // index from 0 to size() - 1.
            SparseArray<? super PlaceholderItem> items = mPrettyLoad.items;
            for (int i = 0; i < items.size(); i++) {
                ((PlaceholderItem) items.valueAt(i)).show();
            }
        }
    }

    private void showDeleteDialog(ChatDialog item, NotificationAdapter adapter) {
        DeleteNotificationsDialog dialog = new DeleteNotificationsDialog();

        dialog.descriptionText = item.userName;
        // The holder keeps the fragment, the item and the adapter, so the dialog's button handlers
        // can act on them after this method returns.
        dialog.holder = new DeleteNotificationsCallback(this, item, adapter);

        // Without an attached activity, the dialog is built but never shown.
        if(getActivity() == null || getActivity().getSupportFragmentManager() == null)
            return;
        dialog.show(getActivity().getSupportFragmentManager(), "md.b0");
    }

    private void onShowDeleteDialog(ChatDialog item) {
        // Uses whatever adapter the last successful load created; before any success it is null.
        showDeleteDialog(item, mNotificationAdapter);
    }


    private void onSearchUserClick(View view){
        getNavigation().navigate(R.id.action_fragment_notifications_to_fragment_search_user,null,null);
    }

    public static void dispatchSearchUserClick(NotificationsFragment inst, View v){inst.onSearchUserClick(v);}

    public static void dispatchRefresh(NotificationsFragment inst){inst.onRefresh();}
    public static void dispatchShowDeleteDialog(NotificationsFragment inst, ChatDialog notif){inst.onShowDeleteDialog(notif);}

    public static void dispatchGetDialogs(NotificationsFragment inst, Resource r){inst.onGetDialogs(r);}

    public static void dispatchBackClick(NotificationsFragment inst, View v){inst.onBackClick(v);}

    /** The delete dialog's holder: the routers of its buttons read the screen, the swiped notification and the adapter. */
    public static class DeleteNotificationsCallback extends DeleteNotificationsDialog.DeleteNotificationsHolder {
        public final NotificationsFragment owner;
        public final ChatDialog notification;
        public final NotificationAdapter adapter;

        public DeleteNotificationsCallback(NotificationsFragment owner, ChatDialog notification, NotificationAdapter adapter) {
            this.owner = owner;
            this.notification = notification;
            this.adapter = adapter;
        }
    }

}
