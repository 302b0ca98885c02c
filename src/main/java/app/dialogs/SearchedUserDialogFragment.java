/*
 * Presents a search result as a bottom sheet that opens fully expanded, showing a photo, a title,
 * the query, a description and at most one of three action layouts. The caller fills searchedUser,
 * searchQuery and listener through the setters before the view is created. onCreateView inflates
 * the layout and wires four buttons to listener classes, each built with this fragment and kind 1.
 * It then hides all three layouts and chooses the texts and the layout to show from the user and
 * the query. onCreateDialog attaches BottomSheetExpandListener, and onViewCreated clears the
 * background of the sheet container.
 */
package app.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import find.my.cellphone.R;

import users.FriendStatus;
import users.User;

public class SearchedUserDialogFragment extends BottomSheetDialogFragment {

    public static final int DEFAULT_MODE = 0;

    public User searchedUser;
    /**
     * When the query is null and a user is set, the user is treated as the current user and the
     * friend status branches are skipped.
     */
    public String searchQuery = null;
    public SearchedUserListener listener;

    public View rootView;
    public TextView titleTextView;
    public TextView requestTextView;
    public TextView descriptionTextView;
    public CircleImageView photoImageView;
    public ConstraintLayout friendLayout;
    public ConstraintLayout notFriendLayout;
    public ConstraintLayout notFoundLayout;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_searched_user, container, false);

        photoImageView = (CircleImageView) rootView.findViewById(R.id.dialog_searched_user_photo_image_view);
        titleTextView = rootView.findViewById(R.id.dialog_searched_user_title_text_view);
        requestTextView = rootView.findViewById(R.id.dialog_searched_user_request_text_view);
        descriptionTextView = rootView.findViewById(R.id.dialog_searched_user_description_text_view);
        friendLayout = rootView.findViewById(R.id.dialog_searched_user_friend_layout);
        Button showFriendLocationButton = rootView.findViewById(R.id.dialog_searched_user_show_location_button);
        showFriendLocationButton.setOnClickListener(new DialogClickListener(this, 1));
        notFriendLayout = rootView.findViewById(R.id.dialog_searched_user_not_friend_layout);
        Button addFriendButton = rootView.findViewById(R.id.dialog_searched_user_add_to_friends_button);
        addFriendButton.setOnClickListener(new ButtonClickListener(this, 1));
        notFoundLayout = rootView.findViewById(R.id.dialog_searched_user_not_found_layout);
        Button inviteButton = rootView.findViewById(R.id.dialog_searched_user_invite_button);
        inviteButton.setOnClickListener(new MultiActionClickListener(this, 1));
        Button getLocationButton = rootView.findViewById(R.id.dialog_searched_user_get_location_button);
        getLocationButton.setOnClickListener(new OptionClickListener(this, 1));

        // All three layouts start hidden so that at most one shows afterwards. Incoming requests,
        // outgoing requests and the current user case leave all of them hidden.
        friendLayout.setVisibility(View.GONE);
        notFriendLayout.setVisibility(View.GONE);
        notFoundLayout.setVisibility(View.GONE);

        if (searchedUser != null) {
            // Load the user's photo, with the default profile icon as placeholder
            RequestBuilder requestBuilder = GlidePlaceholder.applyPlaceholder(R.drawable.ic_profile, Glide.with(this).asBitmap());
            requestBuilder = requestBuilder.load(searchedUser.photoUrl);
            requestBuilder.into(photoImageView);

            // Falls back to login when name is null or empty, so a user with an empty name is
            // titled by login.
            titleTextView.setText(searchedUser.name != null && !searchedUser.name.isEmpty() ? searchedUser.name : searchedUser.login);
            // The query line is made visible here and hidden again only in the current-user
            // branch.
            requestTextView.setVisibility(View.VISIBLE);
            requestTextView.setText(searchQuery);
            // The query is checked before friend status, so a null query shows the current-user
            // text even for a user whose status is FRIEND.
            if (searchQuery == null) {
                descriptionTextView.setText(getString(R.string.dialog_searched_user_current_user_description));
                requestTextView.setVisibility(View.GONE);
            } else if (searchedUser.friendStatus == FriendStatus.FRIEND) {
                friendLayout.setVisibility(View.VISIBLE);
                descriptionTextView.setText(getString(R.string.dialog_searched_user_friend_description));
            } else if (searchedUser.friendStatus == FriendStatus.NOT_FRIEND) {
                notFriendLayout.setVisibility(View.VISIBLE);
                descriptionTextView.setText(getString(R.string.dialog_searched_user_not_friend_description));
            } else if (searchedUser.friendStatus == FriendStatus.INCOMING_REQUEST) {
                descriptionTextView.setText(getString(R.string.dialog_searched_user_incoming_request_description));
            } else if (searchedUser.friendStatus == FriendStatus.OUTGOING_REQUEST) {
                descriptionTextView.setText(getString(R.string.dialog_searched_user_outgoing_request_description));
            }
        } else {
            // No user was found, so the query itself becomes the title and the not-found layout is
            // the one shown.
            titleTextView.setText(searchQuery);
            requestTextView.setVisibility(View.GONE);
            descriptionTextView.setText(getString(R.string.dialog_searched_user_not_found_description));
            // The profile icon serves as both the placeholder and the loaded image, so the photo
            // slot always shows the default icon.
            GlidePlaceholder.applyPlaceholder(R.drawable.ic_profile, Glide.with(this).asBitmap())
                .load(R.drawable.ic_profile)
                .into(photoImageView);
            notFoundLayout.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new BottomSheetExpandListener());
        return dialog;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view was inflated with attachToRoot false, so it has no parent in onCreateView. By
        // onViewCreated it is attached, and its container can be made transparent.
        View parentView = (View) rootView.getParent();
        parentView.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * The setters only store values. They take effect on the next onCreateView, not on a view
     * already on screen.
     */
    public void setSearchedUser(User searchedUser) {
        this.searchedUser = searchedUser;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public void setListener(SearchedUserListener listener) {
        this.listener = listener;
    }

    /**
     * It has no members and is used only as the type of the listener field.
     */
    public interface SearchedUserListener {
    }
}
