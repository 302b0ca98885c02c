/*
 * Shows one tracked user's details in a bottom sheet and reports what is tapped or switched there.
 * showUser stores the user in mUser, fills every section and rebinds all listeners, while the
 * address is looked up on a worker thread and posted back only if that user is still shown. Every
 * action goes to the BottomSheetCallback given by setDialogCallback, which must be set before the
 * user can tap or a timer can end. Pending location updates are tracked per user id with 20-second
 * countdown timers that set the user's isLocationUpdating flag and spin the update icon when that
 * user is on screen.
 */
package find.my.cellphone.presentation.ui.map;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import de.hdodenhof.circleimageview.CircleImageView;

import find.my.cellphone.R;
import find.my.cellphone.presentation.views.model_chip_group.ModelChipGroup;

import app.dialogs.GlidePlaceholder;

import places.Place;
import users.User;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.List;

/**
 * Show user info and settings about user
 */

public class UserBottomSheet extends CoordinatorLayout {

    // Add an animation
    private static RotateAnimation mRotateAnimation;

    static {
        // One full counter-clockwise turn (0 to -360 degrees) around the view's own center;
        // because the field is static, every sheet instance starts this same animation object.
        mRotateAnimation = new RotateAnimation(0, -360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        // Turns at constant speed, one turn per 1.5 seconds, and repeats until
        // setLocationUpdateAnimation(false) removes it from the image view.
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setDuration(1500);
    }

    private BottomSheetCallback mBottomSheetCallback;

    /**
     * User info
     */

    // User model that are setup for showing in the bottom sheet
    private User mUser;

    // Timers counting to recognize if the other side is responding in a large amount of time or
    // not. Triggers a finish listener, where if you act approprietly and (e.g. show some error)
    private HashMap<String, CountDownTimer> mUserTimerHashMap;

    /**
     * Views
     */

    private View mRoot;

    // Handle animation and states
    private BottomSheetBehavior mBottomSheetBehavior;

    // Convert coordinates to address
    private Geocoder mGeocoder;

    /**
     * Top part
     */

    private CircleImageView mPhotoImageView;
    /**
     * Small status dot whose background tint shows online or offline state.
     */
    private View mIsOnlineView;
    private TextView mIsOnlineTextView;
    private TextView mNameTextView;
    private TextView mAddressTextView;
    private TextView mLastTimeTextView;
    private ImageView mUpdateImageView;

    /**
     * Extended part
     */

    private CardView mLocationAccessCardView;

    private ImageView mBatteryImageView;
    private TextView mBatteryDescriptionTextView;
    private TextView mAccuracyDescriptionTextView;
    private TextView mSpeedDescriptionTextView;

    // Build route to user
    private TextView mBuildRouteDescriptionTextView;
    private CardView mBuildRouteCardView;

    // Different analytics about user
    private CardView mStatisticsCardView;

    // Location history
    private CardView mHistoryCardView;

    // All places
    private ModelChipGroup<Place> mPlaceChipGroup;

    // Tracking status
    private SwitchCompat mTrackingStatusSwitch;

    private SwitchCompat mLowBatteryNotificationSwitch;

    public UserBottomSheet(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public UserBottomSheet(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UserBottomSheet(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor calls this, so the timer map and all view fields exist before any public
     * method runs. The inflated layout must give the bottom_sheet_user_layout view a
     * BottomSheetBehavior in its layout params, otherwise BottomSheetBehavior.from throws
     * IllegalArgumentException.
     */
    private void initView(Context context) {
        mUserTimerHashMap = new HashMap<>();

        mRoot = inflate(context, R.layout.bottom_sheet_user, this);

        mBottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet_user_layout));
        // Used only from the worker thread started in showUser, because address lookup blocks.
        mGeocoder = new Geocoder(getContext());

        mPhotoImageView = findViewById(R.id.bottom_sheet_user_photo_image_view);
        mIsOnlineView = findViewById(R.id.bottom_sheet_user_is_online_view);
        mIsOnlineTextView = findViewById(R.id.bottom_sheet_user_is_online_text_view);
        mNameTextView = findViewById(R.id.bottom_sheet_user_name_text_view);
        mAddressTextView = findViewById(R.id.bottom_sheet_user_address_text_view);
        mLastTimeTextView = findViewById(R.id.bottom_sheet_user_last_time_text_view);
        mUpdateImageView = findViewById(R.id.bottom_sheet_user_update_image_view);

        mLocationAccessCardView = findViewById(R.id.bottom_sheet_user_location_access_card_view);

        mBatteryImageView = findViewById(R.id.bottom_sheet_user_battery_image_view);
        mBatteryDescriptionTextView = findViewById(R.id.bottom_sheet_user_battery_description_text_view);

        mAccuracyDescriptionTextView = findViewById(R.id.bottom_sheet_user_accuracy_description_text_view);
        mSpeedDescriptionTextView = findViewById(R.id.bottom_sheet_user_speed_description_text_view);

        mBuildRouteCardView = findViewById(R.id.bottom_sheet_user_build_route_card_view);
        mBuildRouteDescriptionTextView = findViewById(R.id.bottom_sheet_user_build_route_description_text_view);
        mStatisticsCardView = findViewById(R.id.bottom_sheet_user_statistics_card_view);
        mHistoryCardView = findViewById(R.id.bottom_sheet_user_history_card_view);

        mPlaceChipGroup = findViewById(R.id.bottom_sheet_user_places_chip_group);

        mTrackingStatusSwitch = findViewById(R.id.bottom_sheet_user_tracking_status_switch);
        mLowBatteryNotificationSwitch = findViewById(R.id.bottom_sheet_user_low_battery_notifications_switch);
    }

    /**
     * Can be called again for another user without any reset: each section is overwritten and each
     * listener replaced. Click and switch handlers read mUser when they run, so they act on the
     * latest user, while the route listener also keeps the currentPosition of this call.
     */
    public void showUser(LatLng currentPosition, User user) {
        // Install a new user to see his info
        mUser = user;

        // Photo image view
        // Show profile photo or default image view if error
        RequestBuilder requestBuilder = GlidePlaceholder.applyPlaceholder(R.drawable.ic_profile, Glide.with(this).asBitmap());
        requestBuilder = requestBuilder.load(mUser.photoUrl);
        requestBuilder.into(mPhotoImageView);

        // Update online status depending on user state
        if (mUser.isOnline) {
            mIsOnlineView.setBackgroundTintList(ColorStateList.valueOf(getContext()
                    .getResources()
                    .getColor(R.color.selected)));
            mIsOnlineTextView.setText(getContext().getString(R.string.bottom_sheet_user_online));
        } else {
            mIsOnlineView.setBackgroundTintList(ColorStateList.valueOf(getContext()
                    .getResources()
                    .getColor(R.color.error)));
            mIsOnlineTextView.setText(getContext().getString(R.string.bottom_sheet_user_offline));
        }

        // Name
        mNameTextView.setText(mUser.name);
        mNameTextView.setEllipsize(TextUtils.TruncateAt.END);
        mNameTextView.postInvalidate();

        // the address is looked up off the main thread, and shown if the sheet still shows the user
        new Thread(() -> {
            // Stays null when the geocoder finds nothing usable; the posted block treats null and
            // empty alike by hiding the address view.
            String address = null;
            if (user.getPosition() != null) {
                try {
                    // Set address
                    List<Address> addresses = mGeocoder.getFromLocation(user.latitude, user.longitude, 1);
                    // An empty list or a blank first line leaves address null and hides the view,
                    // whereas an exception or a missing position shows the no-location text
                    // instead.
                    if (!addresses.isEmpty()) {
                        if (addresses.get(0) != null
                                && addresses.get(0).getAddressLine(0) != null
                                && !addresses.get(0).getAddressLine(0).isEmpty()) {
                            address = addresses.get(0).getAddressLine(0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    address = getContext().getString(R.string.bottom_sheet_user_no_location);
                }
            } else {
                address = getContext().getString(R.string.bottom_sheet_user_no_location);
            }
            final String shown = address;
            // post runs the block on the UI thread, the only thread allowed to change these views.
            post(() -> {
                // Reference check against the user this lookup started for: if showUser was called
                // for B while A's address was still being looked up, A's result arrives after
                // mUser became B and is dropped, so it cannot overwrite B's sheet.
                if (mUser != user) {
                    return;
                }
                if (shown == null || shown.isEmpty()) {
                    // Hide address when none was found
                    mAddressTextView.setVisibility(View.GONE);
                } else {
                    mAddressTextView.setVisibility(VISIBLE);
                    mAddressTextView.setText(shown);
                    mAddressTextView.setEllipsize(TextUtils.TruncateAt.END);
                    mAddressTextView.postInvalidate();
                }
            });
        }).start();


        // Date
        mLastTimeTextView.setText(mUser.getLocationTimeText());
        mLastTimeTextView.setEllipsize(TextUtils.TruncateAt.END);
        mLastTimeTextView.postInvalidate();

        // Update
        mUpdateImageView.setOnClickListener(this::onUpdateClick);
        // Restores the spinner from the user's own flag, so reopening a user whose update is still
        // pending keeps the icon spinning and unclickable.
        setLocationUpdateAnimation(mUser.isLocationUpdating);

        /**
         * Location access
         */
        if (mUser.locationAccessMode != null) {
            // WHILE_USING_APP and NO_ACCESS show the location-access card and ALWAYS hides it; a
            // null mode skips this, leaving the card as the previous user left it.
            switch (mUser.locationAccessMode) {
                case WHILE_USING_APP:
                case NO_ACCESS:
                    mLocationAccessCardView.setVisibility(View.VISIBLE);
                    break;
                case ALWAYS:
                    mLocationAccessCardView.setVisibility(View.GONE);
                    break;
            }
        }

        /**
         * Battery
         */

        // Update text
        mBatteryDescriptionTextView.setText(mUser.battery + "%");

        // Update battery image view
        if (mUser.battery >= 90
                && mUser.battery <= 100) {
            // Bands: 90 to 100 full, 70 to 89 high, 30 to 69 medium, 0 to 29 low. For example 85
            // fails the first test and passes the second, giving the high icon and tint. A value
            // outside 0 to 100 matches no branch, so the icon and tint are not changed.
            mBatteryImageView.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.ic_battery_full));
            mBatteryImageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.battery_full), PorterDuff.Mode.SRC_IN);
        } else if (mUser.battery >= 70
                && mUser.battery < 90) {
            mBatteryImageView.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.ic_battery_high));
            mBatteryImageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.battery_high), PorterDuff.Mode.SRC_IN);
        } else if (mUser.battery >= 30
                && mUser.battery < 70) {
            mBatteryImageView.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.ic_battery_medium));
            mBatteryImageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.battery_medium), PorterDuff.Mode.SRC_IN);
        } else if (mUser.battery >= 0
                && mUser.battery < 30) {
            mBatteryImageView.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.ic_battery_low));
            mBatteryImageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.battery_low), PorterDuff.Mode.SRC_IN);
        }

        /**
         * Accuracy
         */
        if (mUser.accuracy != null && mUser.accuracy >= 0) {
            // A negative accuracy is treated like a missing one and shows the undefined text.
            mAccuracyDescriptionTextView.setText(getContext().getString(R.string.bottom_sheet_user_accuracy_description, String.valueOf(mUser.accuracy)));
        } else {
            mAccuracyDescriptionTextView.setText(getContext().getString(R.string.bottom_sheet_user_accuracy_undefined));
        }

        /**
         * Speed
         */
        if (mUser.speed == null) {
            // Null shows undefined, a positive value shows the speed, and zero or a negative value
            // shows stopped; for example 0.0 shows stopped.
            mSpeedDescriptionTextView.setText(getContext().getString(R.string.bottom_sheet_user_speed_undefined));
        } else if (mUser.speed > 0) {
            mSpeedDescriptionTextView.setText(getContext().getString(R.string.bottom_sheet_user_speed_description, String.valueOf(mUser.speed)));
        } else {
            mSpeedDescriptionTextView.setText(getContext().getString(R.string.bottom_sheet_user_speed_stopped));
        }

        /**
         * Build route component
         */
        mBuildRouteCardView.setOnClickListener(v -> {
            // Forwards only when both positions are known, the same test that picks the
            // description text below; otherwise the tap does nothing.
            if (currentPosition != null && mUser.getPosition() != null) {
                mBottomSheetCallback.buildRoute(mUser);
            }
        });

        if (currentPosition != null && mUser.getPosition() != null) {
            // The distance is the kilometre string from getDistance, for example "1.23".
            mBuildRouteDescriptionTextView.setText(getContext().getString(R.string.bottom_sheet_user_build_route_description,
                    getDistance(currentPosition)));
        } else {
            mBuildRouteDescriptionTextView.setText(getContext().getString(R.string.bottom_sheet_user_build_route_undefined));
        }

        /**
         * Statistics component
         */
        mBottomSheetBehavior.setPeekHeight(mBuildRouteCardView.getTop());

        // The peek height just above set is the route card's top, so the collapsed sheet shows
        // everything above that card. Forcing the collapsed state here also brings back a sheet
        // that hide() had hidden.
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        mStatisticsCardView.setOnClickListener(this::onStatisticsClick);
        mHistoryCardView.setOnClickListener(this::onHistoryClick);

        /**
         * Places component
         */
        mPlaceChipGroup.setCheckable(false);
        // The chips are for display only (not checkable), and the header chip's click reports
        // editPlaces for the current user.
        mPlaceChipGroup.setModelList(mUser.places);
        mPlaceChipGroup.showHeaderChip(1, this::onEditPlacesClick);

        /**
         * Communication component
         */
        mTrackingStatusSwitch.setOnCheckedChangeListener(null);
        // The listener is removed before setChecked so that setting the switch for the newly shown
        // user does not fire updateTrackingStatus; it is attached again only afterwards.
        mTrackingStatusSwitch.setChecked(mUser.trackingEnabled);
        mTrackingStatusSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Changes the shown User object in place before handing it to the callback.
            mUser.trackingEnabled = isChecked;
            mBottomSheetCallback.updateTrackingStatus(mUser);
        });

        mLowBatteryNotificationSwitch.setOnCheckedChangeListener(null);
        // Same order as the tracking switch: removing the listener first keeps the programmatic
        // setChecked from calling updateLowBatteryNotification.
        mLowBatteryNotificationSwitch.setChecked(mUser.batteryNotifications);
        mLowBatteryNotificationSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mUser.batteryNotifications = isChecked;
            mBottomSheetCallback.updateLowBatteryNotification(mUser);
        });


    }

    /**
     * Returns the straight-line distance from currentPosition to mUser in kilometres, rounded to
     * two decimals, or "" when currentPosition is null. Example: distanceTo gives 1234.567 m,
     * times 0.001 is 1.234567, times 100 is 123.4567, rounded to 123, divided by 100 is 1.23,
     * returned as "1.23".
     */
    private String getDistance(LatLng currentPosition) {
        if (currentPosition == null) {
            return "";
        }

        // The provider strings only label these Location objects; the distance uses only the
        // latitude and longitude set on them.
        Location currentLocation = new Location("Current position");
        currentLocation.setLatitude(currentPosition.latitude);
        currentLocation.setLongitude(currentPosition.longitude);

        Location userLocation = new Location(mUser.name);
        userLocation.setLatitude(mUser.latitude);
        userLocation.setLongitude(mUser.longitude);

        // result of distance in meters
        double result = currentLocation.distanceTo(userLocation);
        result *= 0.001;

        // round to 2 digits after dot
        double rounded = Math.round(result * 100.0) / 100.0;

        // convert to string
        return String.valueOf(rounded);
    }

    /**
     * Runs 20 seconds with one-second ticks that do nothing; when it ends it clears the user's
     * updating state, spinner and map entry through stopLocationUpdateTimer, then reports
     * timerFinished.
     */
    private CountDownTimer getUserTimer(User user) {
        return new CountDownTimer(20000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                stopLocationUpdateTimer(user);

                // Callback logic
                mBottomSheetCallback.timerFinished(user);
            }
        };
    }

    /**
     * Precondition: showUser must have run, since mUser's id is compared below. The spinner starts
     * only when the ids match, so a different User object for the same id still counts as the
     * shown user.
     */
    public void startLocationUpdateTimer(User user) {
        // Start user as updating user
        user.isLocationUpdating = true;

        // Start the count down for this user
        CountDownTimer timer = getUserTimer(user);
        timer.start();
        // The timer is stored under the user id so stopLocationUpdateTimer can find and cancel it
        // later.
        mUserTimerHashMap.put(user.id, timer);

        if (user.id.equals(mUser.id)) {
            // if it is current user
            // Make reactive animation
            setLocationUpdateAnimation(true);
        }
    }

    /**
     * Works for a user with no stored timer: only the flag is cleared and, if that user is shown,
     * the spinner is stopped.
     */
    public void stopLocationUpdateTimer(User user) {
        // Update flag
        user.isLocationUpdating = false;

        // Stop the count down for this user
        if (mUserTimerHashMap.get(user.id) != null) {
            // Cancelling before removing means this timer's onFinish will not fire later and
            // report timerFinished for an update that already ended.
            mUserTimerHashMap.get(user.id).cancel();
            mUserTimerHashMap.remove(user.id);
        }

        // the sheet may not have shown anybody yet
        if (mUser != null && user.id.equals(mUser.id)) {
            // if it is current user
            // Make reactive animation
            setLocationUpdateAnimation(false);
        }
    }


    /**
     * Cancels every pending countdown so none can call timerFinished after the view has left the
     * window.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        for (CountDownTimer timer : mUserTimerHashMap.values()) {
            timer.cancel();
        }
    }

    private void onUpdateClick(View view) {
        mBottomSheetCallback.update(mUser);
    }


    private void onEditPlacesClick() {
        mBottomSheetCallback.editPlaces(mUser);
    }

    private void onStatisticsClick(View v) {
        mBottomSheetCallback.showStatistics(mUser);
    }

    private void onHistoryClick(View v) {
        mBottomSheetCallback.showHistory(mUser);
    }

    /**
     * Add or remove spin animation and invalidate the button
     */
    private void setLocationUpdateAnimation(boolean on) {
        // While on, the icon spins, is tinted inactive_dark and ignores taps, so no second update
        // request can be made while one is pending; off removes the animation, tints it accent and
        // makes it tappable again.
        if (on) {
            mUpdateImageView.startAnimation(mRotateAnimation);
            mUpdateImageView.setColorFilter(ContextCompat.getColor(getContext(),
                    R.color.inactive_dark), PorterDuff.Mode.SRC_IN);
            mUpdateImageView.setClickable(false);
        } else {
            mUpdateImageView.setAnimation(null);
            mUpdateImageView.setColorFilter(ContextCompat.getColor(getContext(),
                    R.color.accent), PorterDuff.Mode.SRC_IN);
            mUpdateImageView.setClickable(true);
        }
    }

    /**
     * Others
     */

    public void hide() {
        // Hides the sheet fully; the next showUser collapses it back to its peek height.
        if (mBottomSheetBehavior != null) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }


    /**
     * Interfaces
     */

    public void setDialogCallback(BottomSheetCallback mBottomSheetCallback) {
        this.mBottomSheetCallback = mBottomSheetCallback;
    }

    /**
     * Every method is an empty default, so a caller overrides only the events it needs.
     */
    public static class BottomSheetCallback {
        public void editPlaces(User user) {
        }

        public void update(User user) {
        }

        public void buildRoute(User user) {
        }

        public void showStatistics(User user) {
        }

        public void timerFinished(User user) {
        }

        public void showHistory(User user) {
        }

        public void updateTrackingStatus(User user) {
        }

        public void updateLowBatteryNotification(User user) {
        }
    }

    /**
     * Static bridge that lets code outside this class trigger the private history-click handler
     * for a given sheet.
     */
    public static void onHistoryClick(UserBottomSheet sheet, View v) {
        sheet.onHistoryClick(v);
    }
}
