/*
 * Shows one place in a bottom sheet inflated into this CoordinatorLayout: its photo, its name, an
 * address found by reverse geocoding, and its users as chips. showPlace fills the views, starts
 * the address lookup on a new thread and collapses the sheet to a peek height, while hide moves
 * the sheet to the hidden state. The lookup result is posted back to this view and dropped if
 * another place was shown in the meantime, with mPlace as the shared marker.
 */
package find.my.cellphone.presentation.ui.map;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import de.hdodenhof.circleimageview.CircleImageView;

import find.my.cellphone.R;
import find.my.cellphone.presentation.views.model_chip_group.ModelChipGroup;

import java.util.List;

import places.Place;
import users.User;
import app.dialogs.GlidePlaceholder;

public class PlaceBottomSheet extends CoordinatorLayout {
    private View mRoot;
    private BottomSheetBehavior mBottomSheetBehavior;
    private BottomSheetCallback mBottomSheetCallback;
    private boolean mIsBottomSheetOpened = false;
    private Geocoder mGeocoder;

    private CircleImageView mPhotoImageView;
    private TextView mNameTextView;
    private TextView mAddressTextView;
    private CardView mNotificationsCardView;
    private ModelChipGroup<User> mUserChipGroup;

    private Place mPlace;

    public PlaceBottomSheet(Context context) {
        super(context);
        initView(context);
    }

    public PlaceBottomSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PlaceBottomSheet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors end here, so the layout, behavior, geocoder and child views exist
     * before any call to showPlace.
     */
    private void initView(Context context) {
        mBottomSheetCallback = null;

        mRoot = inflate(context, R.layout.bottom_sheet_place, this);

        // BottomSheetBehavior.from throws IllegalArgumentException unless this view is a
        // CoordinatorLayout child with a bottom sheet behavior, so the inflated layout must
        // provide one.
        mBottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet_place_layout));
        mGeocoder = new Geocoder(getContext());

        mPhotoImageView = findViewById(R.id.bottom_sheet_place_photo_image_view);
        mNameTextView = findViewById(R.id.bottom_sheet_place_name_text_view);
        mAddressTextView = findViewById(R.id.bottom_sheet_place_address_text_view);
        mNotificationsCardView = findViewById(R.id.bottom_sheet_place_users_notifications_card_view);
        mUserChipGroup = findViewById(R.id.bottom_sheet_place_users_chip_group);
    }

    public void showPlace(Place place) {
        // mPlace is set first because the posted address update compares against it to ignore
        // results for a place no longer shown.
        mPlace = place;

        com.bumptech.glide.RequestBuilder request = GlidePlaceholder.applyPlaceholder(R.color.inactive,
                com.bumptech.glide.Glide.with(this).asBitmap());
        request = request.load(mPlace.photoUrl);
        request.into(mPhotoImageView);

        mNameTextView.setText(mPlace.name);
        mNameTextView.setEllipsize(TextUtils.TruncateAt.END);
        mNameTextView.postInvalidate();

        // the address is looked up off the main thread, and shown if the sheet still shows the place
        new Thread(() -> {
            String address = null;
            // A null position or a geocoder exception gives the no-location text, while a lookup
            // that finds no usable line gives null, which hides the address view instead.
            if (place.getPosition() != null) {
                try {
                    // Asks for at most one result and uses only its first address line.
                    List<Address> addresses = mGeocoder.getFromLocation(place.latitude.doubleValue(),
                            place.longitude.doubleValue(), 1);
                    if (!addresses.isEmpty() &&
                            addresses.get(0) != null &&
                            addresses.get(0).getAddressLine(0) != null &&
                            !addresses.get(0).getAddressLine(0).isEmpty()) {
                        address = addresses.get(0).getAddressLine(0);
                    } else {
                        address = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    address = getContext().getString(R.string.bottom_sheet_place_no_location);
                }
            } else {
                address = getContext().getString(R.string.bottom_sheet_place_no_location);
            }
            // A final copy is needed because address is reassigned and so cannot be captured by
            // the lambda.
            final String shown = address;
            // post runs the update on the UI thread, since views must not be touched from this
            // worker thread.
            post(() -> {
                if (mPlace != place) {
                    return;
                }
                if (shown == null || shown.isEmpty()) {
                    mAddressTextView.setVisibility(GONE);
                } else {
                    mAddressTextView.setVisibility(VISIBLE);
                    mAddressTextView.setText(shown);
                    mAddressTextView.setEllipsize(TextUtils.TruncateAt.END);
                    mAddressTextView.postInvalidate();
                }
            });
        }).start();

        // The peek height equals the notifications card's top, so the collapsed sheet shows the
        // content above that card. If layout has not run yet, getTop returns 0.
        mBottomSheetBehavior.setPeekHeight(mNotificationsCardView.getTop());
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        mUserChipGroup.setCheckable(false);
        mUserChipGroup.setModelList(mPlace.users);
    }

    public void hide() {
        if (mBottomSheetBehavior != null) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    /**
     * Stores the callback, replacing the null that initView sets.
     */
    public void setDialogCallback(BottomSheetCallback bottomSheetCallback) {
        mBottomSheetCallback = bottomSheetCallback;
    }

    /**
     * The base callback's addUsers does nothing, so a subclass overrides only what it needs.
     */
    public static class BottomSheetCallback {
        public void addUsers(Place place) {

        }
    }
}
