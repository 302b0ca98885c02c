/*
 * Shows three icon-and-label tabs (devices, friends, places) and keeps exactly one highlighted,
 * tinting its icon and text with the accent color and the others with the inactive color.
 * Constructors call init, which inflates the layout, attaches a click handler to each tab's
 * container and selects FRIENDS. All the private selectors end in selectCategory, which stores the
 * choice, recolors every tab and notifies the listener. The places tab reaches it through a lambda
 * that calls onPlacesClicked.
 */
package find.my.cellphone.presentation.views.map_category_selector;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import find.my.cellphone.R;

import app.dialogs.LocationLaterClickRouter;
import app.dialogs.BackgroundLocationAllowClickRouter;


public class MapCategorySelectorView extends ConstraintLayout {
    private View mRoot;
    private ConstraintLayout mDevicesConstraintLayout;
    private ImageView mDevicesImageView;
    private TextView mDevicesTextView;
    private ConstraintLayout mFriendsConstraintLayout;
    private ImageView mFriendsImageView;
    private TextView mFriendsTextView;
    private ConstraintLayout mPlacesConstraintLayout;
    private ImageView mPlacesImageView;
    private TextView mPlacesTextView;
    private Category mSelectedCategory = Category.FRIENDS;
    /**
     * No-op default so selectCategory can call the listener without a null check, including from
     * init before setListener runs.
     */
    private Listener mListener = new NoOpListener();

    public MapCategorySelectorView(Context context) {
        super(context);
        init(context);
    }

    public MapCategorySelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MapCategorySelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Each tab is three views: a clickable container, an icon and a label. Listeners go on the
     * container so a tap anywhere on the tab counts, and only the icon and label are recolored.
     */
    private void init(Context context) {
        mRoot = inflate(context, R.layout.view_map_category_selector, this);
        mDevicesConstraintLayout = mRoot.findViewById(R.id.view_map_category_selector_devices_layout);
        mDevicesImageView = mRoot.findViewById(R.id.view_map_category_selector_devices_image_view);
        mDevicesTextView = mRoot.findViewById(R.id.view_map_category_selector_devices_text_view);
        // Devices and friends use router objects built from this view and an int code. Places uses
        // a lambda that calls onPlacesClicked directly.
        mDevicesConstraintLayout.setOnClickListener(new BackgroundLocationAllowClickRouter(this, 5));
        mFriendsConstraintLayout = mRoot.findViewById(R.id.view_map_category_selector_friends_layout);
        mFriendsImageView = mRoot.findViewById(R.id.view_map_category_selector_friends_image_view);
        mFriendsTextView = mRoot.findViewById(R.id.view_map_category_selector_friends_text_view);
        mFriendsConstraintLayout.setOnClickListener(new LocationLaterClickRouter(this, 7));
        mPlacesConstraintLayout = mRoot.findViewById(R.id.view_map_category_selector_places_layout);
        mPlacesImageView = mRoot.findViewById(R.id.view_map_category_selector_places_image_view);
        mPlacesTextView = mRoot.findViewById(R.id.view_map_category_selector_places_text_view);
        mPlacesConstraintLayout.setOnClickListener(v -> onPlacesClicked(this, v));
        selectCategory(Category.FRIENDS);
    }

    private void selectDevices(View view) {
        selectCategory(Category.DEVICES);
    }

    private void selectFriends(View view) {
        selectCategory(Category.FRIENDS);
    }

    private void selectPlaces(View view) {
        selectCategory(Category.PLACES);
    }

    /**
     * Every call recolors all six views from mSelectedCategory, so exactly one tab carries the
     * accent color. For example, PLACES gives the places icon and text the accent color and the
     * devices and friends views the inactive color. Icons take a ColorStateList tint and labels a
     * plain text color, both built from the same two ints. The listener is notified even if the
     * category is unchanged.
     */
    private void selectCategory(Category category) {
        mSelectedCategory = category;

        final int accentColor = getContext().getResources().getColor(R.color.accent);
        final int inactiveColor = getContext().getResources().getColor(R.color.inactive);

        mDevicesImageView.setImageTintList(ColorStateList.valueOf(mSelectedCategory == Category.DEVICES ? accentColor : inactiveColor));
        mDevicesTextView.setTextColor(mSelectedCategory == Category.DEVICES ? accentColor : inactiveColor);
        mFriendsImageView.setImageTintList(ColorStateList.valueOf(mSelectedCategory == Category.FRIENDS ? accentColor : inactiveColor));
        mFriendsTextView.setTextColor(mSelectedCategory == Category.FRIENDS ? accentColor : inactiveColor);
        mPlacesImageView.setImageTintList(ColorStateList.valueOf(mSelectedCategory == Category.PLACES ? accentColor : inactiveColor));
        mPlacesTextView.setTextColor(mSelectedCategory == Category.PLACES ? accentColor : inactiveColor);

        mListener.onCategorySelected(mSelectedCategory);
    }

    /**
     * Static entry points take the view explicitly so code outside the class can select a tab.
     * Each forwards to its private selector, whose View argument is ignored.
     */
    public static void onPlacesClicked(MapCategorySelectorView view, View v) {
        view.selectPlaces(v);
    }

    public static void onDevicesClicked(MapCategorySelectorView view, View v) {
        view.selectDevices(v);
    }

    public static void onFriendsClicked(MapCategorySelectorView view, View v) {
        view.selectFriends(v);
    }

    public Category getSelectedCategory() {
        return mSelectedCategory;
    }

    /**
     * Unlike the friends selector, this only swaps the listener and does not re-select. The new
     * listener hears nothing until the next selection, and the current choice is available through
     * getSelectedCategory. A null listener makes the next selection throw NullPointerException.
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }

    public interface Listener {
        void onCategorySelected(Category category);
    }

    public enum Category {
        DEVICES,
        FRIENDS,
        PLACES
    }
}
