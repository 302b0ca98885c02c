/*
 * Shows four text tabs (friends, incoming, outgoing, contacts) and keeps exactly one selected,
 * coloring it with the accent color and the rest with the primary text color. Each constructor
 * calls init, which inflates the layout, attaches a click router to each tab and selects FRIENDS.
 * The public static onXClicked methods forward to private selectors, and all of them end in
 * selectCategory, which stores the choice, recolors every tab and notifies the current listener.
 */
package find.my.cellphone.presentation.views.friends_category_selector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import find.my.cellphone.R;

import app.dialogs.ForegroundLocationAllowClickRouter;
import app.dialogs.GpsEnableClickRouter;
import app.dialogs.LocationAllowClickRouter;
import app.dialogs.GpsCancelClickRouter;

public class FriendsCategorySelectorView extends ConstraintLayout {
    private View mRoot;
    private TextView mFriendsTextView;
    private TextView mIncomingTextView;
    private TextView mOutgoingTextView;
    private TextView mContactsTextView;
    /**
     * Starts as FRIENDS, and init selects FRIENDS again, so the view opens on that tab.
     */
    private Category mSelectedCategory = Category.FRIENDS;
    /**
     * Defaults to a no-op so selectCategory can notify without a null check, including from init
     * before any listener is set. Field initializers run after super() and before init, so this is
     * in place in time.
     */
    private Listener mListener = new NoOpListener();

    public FriendsCategorySelectorView(Context context) {
        super(context);
        init(context);
    }

    public FriendsCategorySelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FriendsCategorySelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Must run after super() in every constructor. It inflates the layout into this view and looks
     * up the four tabs, and the final selectCategory needs all four fields set or it throws
     * NullPointerException.
     */
    private void init(Context context) {
        mRoot = inflate(context, R.layout.view_friends_category_selector, this);
        mFriendsTextView = mRoot.findViewById(R.id.view_friends_category_selector_friends_text_view);
        // Each tab's clicks are handled by a router object built from this view and an int code,
        // not by a lambda.
        mFriendsTextView.setOnClickListener(new GpsCancelClickRouter(this, 7));
        mIncomingTextView = mRoot.findViewById(R.id.view_friends_category_selector_incoming_text_view);
        mIncomingTextView.setOnClickListener(new GpsEnableClickRouter(this, 8));
        mOutgoingTextView = mRoot.findViewById(R.id.view_friends_category_selector_outgoing_text_view);
        mOutgoingTextView.setOnClickListener(new LocationAllowClickRouter(this, 7));
        mContactsTextView = mRoot.findViewById(R.id.view_friends_category_selector_contacts_text_view);
        mContactsTextView.setOnClickListener(new ForegroundLocationAllowClickRouter(this, 6));
        selectCategory(Category.FRIENDS);
    }

    /**
     * The View argument is ignored; each selectX method only maps a tab to its Category.
     */
    private void selectFriends(View view) {
        selectCategory(Category.FRIENDS);
    }

    private void selectIncoming(View view) {
        selectCategory(Category.INCOMING);
    }

    private void selectOutgoing(View view) {
        selectCategory(Category.OUTGOING);
    }

    private void selectContacts(View view) {
        selectCategory(Category.CONTACTS);
    }

    /**
     * Recolors all four tabs on every call, not just the old and new ones, so the colors always
     * match mSelectedCategory. For example, selecting INCOMING gives the incoming tab text_accent
     * and the other three text_primary. The listener is notified even when the category has not
     * changed.
     */
    private void selectCategory(Category category) {
        mSelectedCategory = category;

        final int accentColor = getContext().getResources().getColor(R.color.text_accent);
        final int textColor = getContext().getResources().getColor(R.color.text_primary);

        mFriendsTextView.setTextColor(mSelectedCategory == Category.FRIENDS ? accentColor : textColor);
        mIncomingTextView.setTextColor(mSelectedCategory == Category.INCOMING ? accentColor : textColor);
        mOutgoingTextView.setTextColor(mSelectedCategory == Category.OUTGOING ? accentColor : textColor);
        mContactsTextView.setTextColor(mSelectedCategory == Category.CONTACTS ? accentColor : textColor);

        mListener.onCategorySelected(mSelectedCategory);
    }

    /**
     * Static entry points take the view explicitly, so code outside the class can trigger a
     * selection without reaching the private methods.
     */
    public static void onIncomingClicked(FriendsCategorySelectorView view, View v) {
        view.selectIncoming(v);
    }

    public static void onFriendsClicked(FriendsCategorySelectorView view, View v) {
        view.selectFriends(v);
    }

    public static void onOutgoingClicked(FriendsCategorySelectorView view, View v) {
        view.selectOutgoing(v);
    }

    public static void onContactsClicked(FriendsCategorySelectorView view, View v) {
        view.selectContacts(v);
    }

    public Category getSelectedCategory() {
        return mSelectedCategory;
    }

    /**
     * Replaces the listener and immediately resets the selection to FRIENDS. The new listener
     * therefore gets one onCategorySelected(FRIENDS) call, and any tab selected earlier is lost.
     * The listener must be non-null, because selectCategory calls it unconditionally.
     */
    public void setListener(FriendsCategorySelectorView.Listener listener) {
        mListener = listener;
        selectCategory(Category.FRIENDS);
    }

    public interface Listener {
        void onCategorySelected(FriendsCategorySelectorView.Category category);
    }

    public enum Category {
        FRIENDS,
        INCOMING,
        OUTGOING,
        CONTACTS
    }
}
