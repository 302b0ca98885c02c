/*
 * Shows a list of saved places with a fixed "add" row at the top, and passes taps on either kind
 * of row to a listener set by the owner. Position 0 always maps to the add row. Each later
 * position p maps to the place at p - 1 in a private copy of the list, so the item count is the
 * list size plus one. Place rows expose their bound place through the swipe interface, so swipe
 * handling can tell which place to delete. The listener must be set before any row is tapped,
 * because the click handlers call it with no null check.
 */
package find.my.cellphone.presentation.ui.profile_places;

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
import find.my.cellphone.presentation.views.swipe_delete.SwipeItem;

import places.Place;

import app.dialogs.GlidePlaceholder;

import java.util.ArrayList;
import java.util.List;

public class PlaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ADD_VIEW_TYPE = 0;
    private static final int PLACE_VIEW_TYPE = 1;
    private ActionListener mActionListener;
    private List<Place> mPlaceList;

    public PlaceAdapter(List<Place> placeList) {
        // Copies the caller's list, so remove() changes only this adapter's rows and not the list
        // that was passed in.
        mPlaceList = new ArrayList<>(placeList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ADD_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_place_add, parent, false);
            return new AddViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_place, parent, false);
            return new PlaceViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == ADD_VIEW_TYPE) {
            ((AddViewHolder) holder).bind();
        } else {
            // Shifts by one to skip the add row: position 1 shows mPlaceList.get(0), and position
            // 3 shows get(2).
            Place place = mPlaceList.get(position - 1);
            ((PlaceViewHolder) holder).bind(place);
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the add row, so an empty place list still yields one row.
        return mPlaceList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? ADD_VIEW_TYPE : PLACE_VIEW_TYPE;
    }

    public void remove(Place place) {
        // List.remove matches by Place.equals; if nothing matches, the list is unchanged but every
        // row is still rebound. The full refresh means no position has to be computed with the
        // add-row offset.
        mPlaceList.remove(place);
        notifyDataSetChanged();
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    public interface ActionListener {
        void showPlace(Place place);
        void addPlace();
    }

    public class PlaceViewHolder extends RecyclerView.ViewHolder implements SwipeItem<Place> {
        private ConstraintLayout mLayout;
        private TextView mNameTextView;
        private CircleImageView mPhotoImageView;
        private Place mPlace;

        public PlaceViewHolder(View view) {
            super(view);
            mLayout = (ConstraintLayout) view;
            mPhotoImageView = mLayout.findViewById(R.id.item_place_photo_image_view);
            mNameTextView = mLayout.findViewById(R.id.item_place_name_text_view);
        }

        public void bind(Place place) {
            // Stored so the click handler and getItem report the place bound most recently;
            // holders are recycled, so this changes on every bind.
            mPlace = place;
            // Load the place photo with the inactive color as placeholder
            RequestBuilder requestBuilder = GlidePlaceholder.applyPlaceholder(R.color.inactive, Glide.with(mLayout.getContext()).asBitmap());
            requestBuilder.load(mPlace.photoUrl)
                    .into(mPhotoImageView);

            mNameTextView.setText(mPlace.name);

            // The listener is replaced on each bind, so a recycled row reports only its latest
            // place.
            mLayout.setOnClickListener(view -> onPlaceClick(view));
        }

        private void onPlaceClick(View view) {
            mActionListener.showPlace(mPlace);
        }

        @Override
        public Place getItem() {
            // Swipe handling that works through SwipeItem reads the swiped row's place here.
            return mPlace;
        }
    }

    public class AddViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout mLayout;

        public AddViewHolder(View view) {
            super(view);
            mLayout = (ConstraintLayout) view;
        }

        public void bind() {
            // The add row has no data, so binding only wires its click to the listener's addPlace.
            mLayout.setOnClickListener(view -> onAddClick(view));
        }

        private void onAddClick(View view) {
            mActionListener.addPlace();
        }

        /**
         * Static entry point that forwards to the private click handler of the given holder.
         */
        public static void onBindClick(AddViewHolder holder, View view) {
            holder.onAddClick(view);
        }
    }
}
