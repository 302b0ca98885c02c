/*
 * Backs a RecyclerView list of users: an optional title row at position 0, followed by one row per
 * user in a filtered copy of the list, or a single empty-state row when there are no users. The
 * adapter keeps two copies of the input, the full list and the filtered one. filter rebuilds the
 * filtered copy and remove drops a user from both; each ends with a full refresh. Friend rows show
 * a photo, a name and a status line or action chosen by the user's friendStatus, and report clicks
 * through OnItemClickListener. The empty-state row takes its text and button action from
 * setEmptyListInfo.
 */
package find.my.cellphone.presentation.ui.contacts;

import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import find.my.cellphone.R;
import find.my.cellphone.presentation.views.swipe_delete.SwipeItem;

import users.User;

import java.util.ArrayList;
import java.util.List;

public class AppFriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static int TITLE_VIEW_TYPE = 0;
    private final static int EMPTY_LIST_VIEW_TYPE = 1;
    private final static int FRIEND_VIEW_TYPE = 2;
    /**
     * String resource id for the title row; 0 means no title.
     */
    private int mTitle;
    private List<User> mUserList;
    private List<User> mFilteredUserList;
    private boolean mIsShowWhenEmptyList;
    private int mEmptyListTitle;
    private EmptyListActionListener mEmptyListActionListener;
    private int mEmptyListActionText;
    /**
     * True while filter holds non-empty text; it suppresses the empty-state row, so a search with
     * no matches shows nothing rather than the no-users message.
     */
    private boolean mSearchModeEnabled = false;
    private OnItemClickListener mOnItemClickListener;

    public AppFriendAdapter(boolean isShowWhenEmptyList, List<User> userList) {
        // Title 0 means the title row is still bound but hidden.
        this(0, isShowWhenEmptyList, userList);
    }

    public AppFriendAdapter(int title, boolean isShowWhenEmptyList, List<User> userList) {
        mTitle = title;
        mIsShowWhenEmptyList = isShowWhenEmptyList;
        // Both lists are copies, so later changes to the caller's list do not reach the adapter.
        mUserList = new ArrayList<>(userList);
        mFilteredUserList = new ArrayList<>(userList);
    }

    @Override
    public int getItemCount() {
        // Empty-state case: with no users at all, no search and the flag set, there is one row.
        // Otherwise a title row precedes the filtered users. For example, 5 users with 2 matching
        // give 3 rows. No matches give 0 rows, so the title disappears too.
        if ((mUserList.isEmpty() && !mSearchModeEnabled) && mIsShowWhenEmptyList) {
            return 1;
        }

        return mFilteredUserList.isEmpty() ? 0 : (1 + mFilteredUserList.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with getItemCount: position 0 is the empty-state row exactly when the count
        // is 1 for that reason, and the title otherwise.
        if (position == 0) {
            if ((mUserList.isEmpty() && !mSearchModeEnabled) && mIsShowWhenEmptyList) {
                return EMPTY_LIST_VIEW_TYPE;
            }

            return TITLE_VIEW_TYPE;
        }

        return FRIEND_VIEW_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        if (viewType == TITLE_VIEW_TYPE) {
            viewHolder = new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_friend_title, parent, false));
        } else if (viewType == EMPTY_LIST_VIEW_TYPE) {
            viewHolder = new EmptyListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_friend_empty_list, parent, false));
        } else {
            viewHolder = new FriendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_friend, parent, false));
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Friend rows sit one past the title, so position 1 binds filtered user 0.
        if (this.getItemViewType(position) == TITLE_VIEW_TYPE) {
            ((TitleViewHolder) holder).bind();
        } else if (this.getItemViewType(position) == EMPTY_LIST_VIEW_TYPE) {
            ((EmptyListViewHolder) holder).bind();
        } else {
            ((FriendViewHolder) holder).bind(mFilteredUserList.get(position - 1));
        }
    }

    public void filter(String text) {
        // Null or empty text means no search, and the full list is restored.
        mSearchModeEnabled = text != null && !text.isEmpty();
        mFilteredUserList.clear();
        if(text == null || text.isEmpty()) {
            mFilteredUserList.addAll(mUserList);
        } else {
            for(User user: mUserList){
                // Case-insensitive substring match on first name, last name, phone or email. Null
                // fields are skipped, and a user is added once even if several fields match.
                if((user.firstName != null && user.firstName.toLowerCase().contains(text.toLowerCase())) ||
                        (user.lastName != null && user.lastName.toLowerCase().contains(text.toLowerCase())) ||
                        (user.phone != null && user.phone.toLowerCase().contains(text.toLowerCase())) ||
                        (user.email != null && user.email.toLowerCase().contains(text.toLowerCase())))  {
                    mFilteredUserList.add(user);
                }
            }
        }

        notifyDataSetChanged();
    }

    public void remove(User user) {
        // List.remove(Object) drops the first element equal to user from each list; if the user is
        // absent nothing changes, but the list is still refreshed.
        mUserList.remove(user);
        mFilteredUserList.remove(user);
        notifyDataSetChanged();
    }

    /**
     * Must be called before an empty-state row is bound, since that row's bind reads these
     * resource ids and its button calls the listener.
     */
    public void setEmptyListInfo(int title, int actionText, EmptyListActionListener listener) {
        mEmptyListTitle = title;
        mEmptyListActionText = actionText;
        mEmptyListActionListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface EmptyListActionListener {
        void click();
    }

    public interface OnItemClickListener {
        // Called when a friend item or its action is clicked

        void onClick(User user);
    }

    /**
     * Row for one user; it implements SwipeItem so the bound user can be read back through
     * getItem.
     */
    public class FriendViewHolder extends RecyclerView.ViewHolder implements SwipeItem<User> {

        private ConstraintLayout mLayout;
        private CircleImageView mPhotoImageView;
        private TextView mNameTextView;
        private TextView mStatusTextView;
        private ImageView mActionImageView;

        private User mUser;

        public FriendViewHolder(@NonNull View itemView) {
            super(itemView);

            mLayout = (ConstraintLayout) itemView;
            mPhotoImageView = mLayout.findViewById(R.id.item_app_friend_photo_image_view);
            mNameTextView = mLayout.findViewById(R.id.item_app_friend_name_text_view);
            mStatusTextView = mLayout.findViewById(R.id.item_app_friend_status_text_view);
            mActionImageView = mLayout.findViewById(R.id.item_app_friend_action_image_view);
        }

        public void bind(User user) {
            mUser = user;

            Glide.with(mLayout.getContext())
                    .asBitmap()
                    .placeholder(R.drawable.ic_profile)
                    .load(mUser.photoUrl)
                    .into(mPhotoImageView);

            // The status text falls back from phone to email to an empty string.
            String status = (mUser.phone != null && !mUser.phone.isEmpty()) ? mUser.phone : ((mUser.email != null && !mUser.email.isEmpty()) ? mUser.email : "");

            mNameTextView.setText(mUser.getFullName());
            mStatusTextView.setText(status);

            // Holders are recycled, so visibility and click listeners left by a previous user are
            // reset before the status-specific case sets its own.
            mStatusTextView.setVisibility(View.GONE);
            mActionImageView.setVisibility(View.GONE);
            mActionImageView.setOnClickListener(null);
            mLayout.setOnClickListener(null);

            switch (mUser.friendStatus) {
                case FRIEND:
                    // Friends show the last location update time in place of phone or email.
                    mStatusTextView.setText(mLayout.getContext().getResources().getString(R.string.item_app_friend_last_update, mUser.getLocationTimeText()));
                    mStatusTextView.setVisibility(View.VISIBLE);

                    // The listener field and mUser are read when the click happens, so a listener
                    // set after binding still receives it, with the user currently bound.
                    mLayout.setOnClickListener(v -> {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onClick(mUser);
                        }
                    });
                    break;

                // The current user's row is clickable but shows no status line or action icon.
                case CURRENT_USER:
                    mLayout.setOnClickListener(v -> {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onClick(mUser);
                        }
                    });
                    break;

                // For outgoing requests the status line shows phone or email and a stop icon
                // serves as the action; only the icon is clickable, not the row.
                case OUTGOING_REQUEST:
                    mStatusTextView.setVisibility(View.VISIBLE);
                    mActionImageView.setImageResource(R.drawable.ic_stop);
                    mActionImageView.setOnClickListener(v -> {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onClick(mUser);
                        }
                    });
                    mActionImageView.setVisibility(View.VISIBLE);
                    break;

                // Non-friends and incoming requests share the same plus-icon action.
                case NOT_FRIEND:
                case INCOMING_REQUEST:
                    mStatusTextView.setVisibility(View.VISIBLE);
                    mActionImageView.setImageResource(R.drawable.ic_plus);
                    mActionImageView.setOnClickListener(v -> {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onClick(mUser);
                        }
                    });
                    mActionImageView.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public User getItem() {
            return mUser;
        }
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout mLayout;
        private TextView mTitleTextView;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);

            mLayout = (ConstraintLayout) itemView;
            mTitleTextView = mLayout.findViewById(R.id.item_app_friend_title_text_view);
        }

        public void bind() {
            // With no title, the row still occupies position 0 but is collapsed with GONE.
            if (mTitle == 0) {
                mLayout.setVisibility(View.GONE);
            } else {
                mTitleTextView.setText(mLayout.getContext().getString(mTitle));
                mLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public class EmptyListViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout mLayout;
        private TextView mTitleTextView;
        private Button mActionButton;

        public EmptyListViewHolder(@NonNull View itemView) {
            super(itemView);

            mLayout = (ConstraintLayout) itemView;
            mTitleTextView = mLayout.findViewById(R.id.item_app_friend_empty_list_title_text_view);
            // Lets links inside the empty-state text respond to taps; bind uses getText, which
            // keeps the styled spans that getString would drop.
            mTitleTextView.setMovementMethod(LinkMovementMethod.getInstance());
            mActionButton = mLayout.findViewById(R.id.item_app_friend_empty_list_action_button);

        }

        public void bind() {
            mTitleTextView.setText(mLayout.getContext().getText(mEmptyListTitle));
            mActionButton.setText(mLayout.getContext().getString(mEmptyListActionText));
            mActionButton.setOnClickListener(v -> handleActionClick(v));
        }

        private void handleActionClick(View view) {
            // Forwards the button tap to the listener given in setEmptyListInfo.
            mEmptyListActionListener.click();
        }

        /**
         * Static entry point that forwards to the given holder's handleActionClick.
         */
        public static void onActionClick(EmptyListViewHolder holder, View view) {
            holder.handleActionClick(view);
        }
    }
}
