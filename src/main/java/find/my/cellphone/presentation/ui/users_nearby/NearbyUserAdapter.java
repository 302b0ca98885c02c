/*
 * Shows nearby users as RecyclerView rows, each with a photo, a name, a formatted distance and an
 * add button. The constructor copies the given list into the adapter's own ArrayList.
 * onCreateViewHolder inflates one row layout, and onBindViewHolder passes the user at each
 * position to UserViewHolder.bind. A click on a row's add icon sends that row's user to the
 * ActionListener set through setActionListener.
 */
package find.my.cellphone.presentation.ui.users_nearby;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import find.my.cellphone.R;

import id.NearbyUser;

import java.util.ArrayList;
import java.util.List;

import app.dialogs.GlidePlaceholder;

public class NearbyUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the adapter's own copy of the constructor's list, and it is only read through get
     * and size. Later edits to the caller's list therefore never reach the rows.
     */
    private List<NearbyUser> mUserList;
    /**
     * This field is read when a row is clicked, not when it is bound, so a listener set after
     * binding still receives clicks from rows that are already on screen.
     */
    private ActionListener mActionListener;


    public NearbyUserAdapter ( List<NearbyUser> userList ) {
        super();
        this.mUserList = new ArrayList<>(userList);
    }


    /** === Support ================================================================================================= **/


            /* = BINDING = */


    public class UserViewHolder extends RecyclerView.ViewHolder {


        private ConstraintLayout mLayout;


        private CircleImageView mPhotoImageView;
        private TextView mNameTextView;
        private TextView mDistanceTextView;
        private ImageView mAddImageView;


        /**
         * Holds the user last bound to this holder. The click lambda reads it at tap time, so a
         * recycled row reports its current user.
         */
        private NearbyUser mUserNearby;


        public UserViewHolder ( View itemView ) {
            super(itemView);
            this.mLayout = ( ConstraintLayout ) itemView;

            mPhotoImageView = mLayout.findViewById(R.id.item_nearby_user_photo_image_view);
            mNameTextView = mLayout.findViewById(R.id.item_nearby_user_name_text_view);
            mDistanceTextView = mLayout.findViewById(R.id.item_nearby_user_distance_text_view);
            mAddImageView = mLayout.findViewById(R.id.item_nearby_user_action_image_view);
        }


        /** === Data ==================================================================================================== **/


        public void bind ( NearbyUser user ) {
            this.mUserNearby = user;

            // Builds a Glide bitmap request and passes it to GlidePlaceholder with the inactive
            // colour resource. into() below ties the request to the photo view, and Glide clears
            // any earlier load on that view, so a recycled row does not keep an old photo.
            RequestBuilder request = GlidePlaceholder.applyPlaceholder(R.color.inactive, Glide.with(mLayout.getContext()).asBitmap());
            // Set the photo URL as the request model before loading it into the view
            request = request.load(mUserNearby.photoUrl);
            request.into(mPhotoImageView);

            mNameTextView.setText(mUserNearby.name);
            // The user's distance is passed as the format argument of the
            // item_nearby_user_distance string resource.
            mDistanceTextView.setText(mLayout.getResources().getString(R.string.item_nearby_user_distance, mUserNearby.distance));

            mAddImageView.setOnClickListener(v -> mActionListener.addFriend(mUserNearby));
        }
    }


    /** === Core ==================================================================================================== **/



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder ( ViewGroup parent, int viewType ) {
        // Every viewType gets the same UserViewHolder. attachToRoot is false because RecyclerView
        // adds the row to the parent itself.
        return new UserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nearby_user, parent, false));
    }


    @Override
    public int getItemCount () {
        return mUserList.size();
    }


    /**
     * The cast holds because onCreateViewHolder only ever creates UserViewHolder instances.
     */
    @Override
    public void onBindViewHolder ( RecyclerView.ViewHolder holder, int position ) {
        (( UserViewHolder ) holder).bind(mUserList.get(position));
    }




    /** === Public ================================================================================================== **/


    public void setActionListener ( ActionListener actionListener ) {
        this.mActionListener = actionListener;
    }





    /** === Interface =============================================================================================== **/


    public interface ActionListener {


        /** Add a new friend **/
        void addFriend ( NearbyUser user );


    }


}
