/*
 * Lists friends in a RecyclerView behind one leading add-friend tile. Position 0 is always the add
 * view and position n shows the user at list index n − 1, so getItemCount, getItemViewType and
 * onBindViewHolder all rely on that one-item offset. The adapter keeps its own copy of the users,
 * which changes only through updateUserById, and that method redraws the whole list. Taps on
 * either kind of row go to the ActionsListener, which must be set before the user can tap, since
 * the holders call it unchecked.
 */
package find.my.cellphone.presentation.ui.map;

import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.GlidePlaceholder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import find.my.cellphone.R;

import users.User;

import java.util.ArrayList;
import java.util.List;

public class FriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * View type for position 0; any other position gets FRIEND_VIEW.
   */
  private static final int ADD_VIEW = 1;
  private static final int FRIEND_VIEW = 2;

  private List<User> mUserList;

  private ActionsListener mActionsListener;

  public FriendAdapter(List<User> userList) {
    // Copied into a new list, so later adds or removes on the caller's list don't change what is
    // shown.
    mUserList = new ArrayList<>(userList);
  }

  /**
   * Linear scan comparing ids with equals; true at the first match.
   */
  public boolean isUserExist(String userId) {
    for (User u : mUserList) {
      if (u.id.equals(userId)) {
        return true;
      }
    }
    return false;
  }

  // Returns the replaced user, or the given one if no user has that id
  public User updateUserById(String userId, User newUser) {
    // Starting from newUser means a miss returns the caller's own object, so the caller can detect
    // a miss by identity. Because of the break, only the first user with a matching id is
    // replaced.
    User oldUser = newUser;
    for (User u : mUserList) {
      if (u.id.equals(userId)) {
        oldUser = u;
        int index = mUserList.indexOf(u);
        mUserList.set(index, newUser);
        // Redraws every row instead of one, so the +1 position offset never has to be computed
        // here.
        notifyDataSetChanged();
        break;
      }
    }

    return oldUser;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if (viewType == ADD_VIEW) {
      return new FriendAdapter.AddViewHolder(LayoutInflater.from(parent.getContext())
              .inflate(R.layout.item_map_friend_add, parent, false));
    } else {
      return new FriendAdapter.FriendViewHolder(LayoutInflater.from(parent.getContext())
              .inflate(R.layout.item_map_friend, parent, false));
    }
  }

  // One extra item for the "add friend" entry at position 0
  @Override
  public int getItemCount() {
    // Example: three users give four items, at positions 0 to 3.
    return mUserList.size() + 1;
  }

  @Override
  public int getItemViewType(int position) {
    return position == 0 ? ADD_VIEW : FRIEND_VIEW;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // Position 2 binds mUserList.get(1); the add tile at position 0 has no user.
    if (getItemViewType(position) == ADD_VIEW) {
      ((AddViewHolder) holder).bind();
    } else {
      ((FriendViewHolder) holder).bind(mUserList.get(position - 1));
    }
  }

  public void setActionsListener(ActionsListener actionsListener) {
    mActionsListener = actionsListener;
  }

  public class AddViewHolder extends RecyclerView.ViewHolder {

    private ConstraintLayout mLayout;

    public AddViewHolder(@NonNull View itemView) {
      super(itemView);

      // The inflated item root must be a ConstraintLayout, or this cast throws ClassCastException.
      mLayout = (ConstraintLayout) itemView;
    }

    public void bind() {
      mLayout.setOnClickListener(v -> {
        mActionsListener.addFriend();
      });
    }
  }

  public class FriendViewHolder extends RecyclerView.ViewHolder {

    private User mUser;

    private ConstraintLayout mLayout;

    private CircleImageView mFriendPhotoImageView;
    private TextView mFriendNameTextView;
    private TextView mLocationTimeTextView;
    private TextView mBatteryValueTextView;
    private ImageView mBatteryImageView;

    public FriendViewHolder(@NonNull View itemView) {
      super(itemView);

      mLayout = (ConstraintLayout) itemView;

      mFriendPhotoImageView = mLayout.findViewById(R.id.item_map_friend_photo_image_view);
      mFriendNameTextView = mLayout.findViewById(R.id.item_map_friend_name_text_view);
      mLocationTimeTextView = mLayout.findViewById(R.id.item_map_friend_location_time_text_view);
      mBatteryValueTextView = mLayout.findViewById(R.id.item_map_friend_battery_value_text_view);
      mBatteryImageView = mLayout.findViewById(R.id.item_map_friend_battery_image_view);
    }

    /**
     * Called again on recycled holders; mUser is replaced, so the click listener, which reads the
     * field, reports the user now shown.
     */
    public void bind(User user) {
      mUser = user;

      // The photo request uses the profile icon as its placeholder through GlidePlaceholder.
      RequestBuilder requestBuilder = GlidePlaceholder
              .applyPlaceholder(R.drawable.ic_profile, Glide.with(mLayout.getContext()).asBitmap());
      requestBuilder
              .load(mUser.photoUrl)
              .into(mFriendPhotoImageView);

      mFriendNameTextView.setText(mUser.name);
      mFriendNameTextView.setEllipsize(TextUtils.TruncateAt.END);
      mFriendNameTextView.postInvalidate();

      mLocationTimeTextView.setText(user.getLocationTimeText());
      mLocationTimeTextView.setEllipsize(TextUtils.TruncateAt.END);
      mLocationTimeTextView.postInvalidate();

      mBatteryValueTextView.setText(mUser.battery + "%");

      // Same buckets as the device sheet: 90–100 full, 70–89 high, 30–69 medium, 0–29 low; outside
      // that range a recycled row keeps the icon of the user it showed before.
      if (mUser.battery >= 90 && mUser.battery <= 100) {
        mBatteryImageView.setImageDrawable(AppCompatResources.getDrawable(mLayout.getContext(), R.drawable.ic_battery_full));
        mBatteryImageView.setColorFilter(ContextCompat.getColor(mLayout.getContext(), R.color.battery_full),
                PorterDuff.Mode.SRC_IN);
      } else if (mUser.battery >= 70 && mUser.battery < 90) {
        mBatteryImageView.setImageDrawable(AppCompatResources.getDrawable(mLayout.getContext(), R.drawable.ic_battery_high));
        mBatteryImageView.setColorFilter(ContextCompat.getColor(mLayout.getContext(), R.color.battery_high),
                PorterDuff.Mode.SRC_IN);
      } else if (mUser.battery >= 30 && mUser.battery < 70) {
        mBatteryImageView.setImageDrawable(AppCompatResources.getDrawable(mLayout.getContext(), R.drawable.ic_battery_medium));
        mBatteryImageView.setColorFilter(ContextCompat.getColor(mLayout.getContext(), R.color.battery_medium),
                PorterDuff.Mode.SRC_IN);
      } else if (mUser.battery >= 0 && mUser.battery < 30) {
        mBatteryImageView.setImageDrawable(AppCompatResources.getDrawable(mLayout.getContext(), R.drawable.ic_battery_low));
        mBatteryImageView.setColorFilter(ContextCompat.getColor(mLayout.getContext(), R.color.battery_low),
                PorterDuff.Mode.SRC_IN);
      }

      mLayout.setOnClickListener(v -> {
        mActionsListener.showFriend(mUser);
      });
    }
  }

  /**
   * Receives row taps: showFriend gets the tapped row's user and addFriend gets taps on the
   * leading tile.
   */
  public interface ActionsListener {
    void showFriend(User user);

    void addFriend();
  }
}
