/*
 * Feeds a RecyclerView with one leading add tile followed by one tile per place. Position 0 always
 * maps to AddViewHolder and position n to the place at index n - 1, so getItemCount,
 * getItemViewType and onBindViewHolder must agree on that offset. Taps on either tile go to the
 * ActionsListener given to setActionsListener, which must be set before any tile is tapped.
 */
package find.my.cellphone.presentation.ui.map;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import find.my.cellphone.R;

import java.util.ArrayList;
import java.util.List;

import places.Place;
import app.dialogs.GlidePlaceholder;

public class PlaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are view-type ids. Only their difference matters, since getItemViewType returns one of
     * them and onCreateViewHolder tests for ADD_VIEW.
     */
    private static final int ADD_VIEW = 1;
    private static final int PLACE_VIEW = 2;
    private ActionsListener mActionsListener;
    private List<Place> mPlaceList;

    /**
     * Copies the given list, so later changes to the caller's list do not show here. A null list
     * throws NullPointerException.
     */
    public PlaceAdapter(List<Place> placeList) {
        mPlaceList = new ArrayList<>(placeList);
    }

    @Override
    public int getItemCount() {
        // One more than the place count to make room for the add tile, so an empty list still
        // yields one row.
        return mPlaceList.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ADD_VIEW) {
            return new AddViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_map_place_add, parent, false));
        } else {
            return new PlaceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_map_place, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? ADD_VIEW : PLACE_VIEW;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Subtracting one skips the add tile. With places [A, B], position 1 binds A and position
        // 2 binds B.
        if (getItemViewType(position) == ADD_VIEW) {
            ((AddViewHolder) holder).bind();
        } else {
            ((PlaceViewHolder) holder).bind(mPlaceList.get(position - 1));
        }
    }

    public void setActionsListener(ActionsListener actionsListener) {
        mActionsListener = actionsListener;
    }

    public class PlaceViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout mLayout;
        private Place mPlace;
        private CircleImageView mPlacePhotoImageView;
        private TextView mPlaceNameTextView;
        private TextView mFollowersCountTextView;

        public PlaceViewHolder(View itemView) {
            super(itemView);
            mLayout = (ConstraintLayout) itemView;
            mPlacePhotoImageView = mLayout.findViewById(R.id.item_map_place_photo_image_view);
            mPlaceNameTextView = mLayout.findViewById(R.id.item_map_place_name_text_view);
            mFollowersCountTextView = mLayout.findViewById(R.id.item_map_place_followers_count_text_view);
        }

        /**
         * Stores the place so that a later click reports the place bound last, since RecyclerView
         * reuses holders across positions.
         */
        public void bind(Place place) {
            mPlace = place;
            // The request is built through GlidePlaceholder.applyPlaceholder with
            // R.color.inactive, then loads photoUrl into the circular image.
            com.bumptech.glide.RequestBuilder request = GlidePlaceholder.applyPlaceholder(R.color.inactive,
                    com.bumptech.glide.Glide.with(mLayout.getContext()).asBitmap());
            request = request.load(mPlace.photoUrl);
            request.into(mPlacePhotoImageView);

            mPlaceNameTextView.setText(mPlace.name);
            mPlaceNameTextView.setEllipsize(TextUtils.TruncateAt.END);
            mPlaceNameTextView.postInvalidate();

            // The users count serves as both the plural selector and the format argument. With 3
            // users, the plural form for 3 is chosen and 3 is filled in.
            mFollowersCountTextView.setText(mLayout.getResources()
                    .getQuantityString(R.plurals.fragment_map_place_follower_plurals, mPlace.users.size(), mPlace.users.size()));
            mFollowersCountTextView.setEllipsize(TextUtils.TruncateAt.END);
            mFollowersCountTextView.postInvalidate();

            // The click handler reads the mPlace field when tapped, so it always reports the place
            // from the latest bind.
            mLayout.setOnClickListener(view -> onPlaceClicked(view));
        }

        private void onPlaceClicked(View view) {
            mActionsListener.showPlace(mPlace);
        }
    }

    public class AddViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout mLayout;

        public AddViewHolder(View itemView) {
            super(itemView);
            mLayout = (ConstraintLayout) itemView;
        }

        public void bind() {
            mLayout.setOnClickListener(view -> onAddClicked(view));
        }

        private void onAddClicked(View view) {
            mActionsListener.addPlace();
        }

        /**
         * Runs the same action as tapping the add tile, for code that holds a holder and a view
         * but has no real click.
         */
        public static void onBindClick(AddViewHolder holder, View view) {
            holder.onAddClicked(view);
        }
    }

    /**
     * Callbacks for the two tile kinds: addPlace comes from the add tile, and showPlace comes with
     * the tapped place.
     */
    public interface ActionsListener {
        void addPlace();
        void showPlace(Place place);
    }
}
