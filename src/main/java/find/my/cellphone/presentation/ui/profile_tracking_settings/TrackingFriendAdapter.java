/*
 * Shows friends as rows with a photo, a name and a check mark, and tapping a row flips that user's
 * selected flag. The adapter copies the incoming list but not the User objects, so toggles change
 * the shared users themselves. getUserList returns the adapter's own list, which is how the caller
 * reads the picks back.
 */
package find.my.cellphone.presentation.ui.profile_tracking_settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import find.my.cellphone.R;

import users.User;

import app.dialogs.GlidePlaceholder;

import java.util.ArrayList;
import java.util.List;

public class TrackingFriendAdapter extends RecyclerView.Adapter<TrackingFriendAdapter.ViewHolder> {
    private List<User> mUserList;

    public TrackingFriendAdapter(List<User> userList) {
        // Shallow copy: the list is new, but the User objects are shared with the caller.
        mUserList = new ArrayList<>(userList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tracking_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        User user = mUserList.get(position);
        holder.bind(user);
    }

    @Override
    public int getItemCount() {
        return mUserList.size();
    }

    public List<User> getUserList() {
        // Returns the adapter's list itself, not a copy, so callers see every toggle made so far.
        return mUserList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout mLayout;
        private CircleImageView mUserPhotoImageView;
        private TextView mUserNameTextView;
        private CircleImageView mSelectedImageView;
        private User mUser;

        public ViewHolder(View view) {
            super(view);
            mLayout = (ConstraintLayout) view;
            mUserPhotoImageView = mLayout.findViewById(R.id.item_tracking_friend_photo_image_image);
            mSelectedImageView = mLayout.findViewById(R.id.item_tracking_friend_selected_image_image);
            mUserNameTextView = mLayout.findViewById(R.id.item_tracking_friend_name_text_image);
        }

        public void bind(User user) {
            // Kept so the click handler toggles the user bound most recently, since holders are
            // recycled.
            mUser = user;

            // Load the user photo with the inactive color as placeholder
            RequestBuilder requestBuilder = GlidePlaceholder.applyPlaceholder(R.color.inactive, Glide.with(mLayout.getContext()).asBitmap());
            requestBuilder = requestBuilder.load(mUser.photoUrl);
            requestBuilder.into(mUserPhotoImageView);

            // Visibility follows the flag at bind time, so a recycled row never shows a stale
            // check mark.
            mSelectedImageView.setVisibility(mUser.selected ? View.VISIBLE : View.GONE);
            mUserNameTextView.setText(mUser.name);

            mLayout.setOnClickListener(view -> onItemClick(view));
        }

        private void onItemClick(View view) {
            // Flips the flag on the shared User and updates only this row's mark; no adapter
            // notification follows, because the row already shows the new state.
            mUser.selected = !mUser.selected;
            mSelectedImageView.setVisibility(mUser.selected ? View.VISIBLE : View.GONE);
        }
    }
}
