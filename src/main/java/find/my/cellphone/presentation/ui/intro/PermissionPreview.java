/*
 * Custom view for the intro steps that shows an icon, a title and two button labels, and makes the
 * accent label pulse. The inflated content stays invisible from construction until fill supplies
 * the icon and strings. That same call starts an endless scale animation on the accent label. The
 * animator is kept so it can be cancelled when the view leaves the window.
 */
package find.my.cellphone.presentation.ui.intro;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import find.my.cellphone.R;

public class PermissionPreview extends ConstraintLayout {

    private View mRoot;

    /**
     * These are the resource ids last passed to fill; the texts shown are resolved from them at
     * fill time.
     */
    private int mTitleIconResId;
    private int mTitleStringResId;
    private int mAccentButtonStringResId;
    private int mSecondaryButtonStringResId;

    private ConstraintLayout mMainLayout;
    private ImageView mTitleImageView;
    private TextView mTitleTextView;
    private ObjectAnimator mAccentAnimator;
    private TextView mAccentTextView;
    private TextView mSecondaryTextView;

    private int mAccentColorResId = R.color.accent;

    /**
     * All four constructors call initView, so the child lookups exist whether the view is created
     * from code or from XML.
     */
    @SuppressLint("NewApi")
    public PermissionPreview(Context context) {
        super(context);
        initView(context);
    }

    @SuppressLint("NewApi")
    public PermissionPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @SuppressLint("NewApi")
    public PermissionPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @SuppressLint("NewApi")
    public PermissionPreview(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(@NonNull Context context) {
        // Inflating with this as parent attaches the layout as a child of this view, and the
        // returned mRoot is this view itself.
        mRoot = inflate(context, R.layout.view_permission_preview, this);
        mMainLayout = mRoot.findViewById(R.id.view_permission_preview_root);
        // The content is hidden until fill runs, so empty placeholders never show, and a preview
        // that is never filled stays invisible.
        mMainLayout.setVisibility(INVISIBLE);
        mTitleImageView = mRoot.findViewById(R.id.view_permission_preview_title_image_view);
        mTitleTextView = mRoot.findViewById(R.id.view_permission_preview_title_text_view);
        mAccentTextView = mRoot.findViewById(R.id.view_permission_preview_accent_button_text_view);
        mSecondaryTextView = mRoot.findViewById(R.id.view_permission_preview_secondary_button_text_view);
    }

    public void fill(int titleIconResId,
                     int titleStringResId,
                     int accentButtonStringResId,
                     int secondaryButtonStringResId) {
        mTitleIconResId = titleIconResId;
        mTitleStringResId = titleStringResId;
        mAccentButtonStringResId = accentButtonStringResId;
        mSecondaryButtonStringResId = secondaryButtonStringResId;

        mTitleImageView.setImageResource(mTitleIconResId);
        // getString throws Resources.NotFoundException for an id that does not exist, so all three
        // text ids must be valid string resources.
        mTitleTextView.setText(getContext().getString(mTitleStringResId));
        mAccentTextView.setText(getContext().getString(mAccentButtonStringResId));
        mSecondaryTextView.setText(getContext().getString(mSecondaryButtonStringResId));

        // The content is shown only after every field is set, so it appears complete at once.
        mMainLayout.setVisibility(VISIBLE);
        
        animateAccentTextView();
    }

    /**
     * Анимируем основную кнопку, заставляя её пульсировать.
     */
    private void animateAccentTextView() {
        // Only an end value is given, so the animation starts from the label's current scale,
        // normally 1.0.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.05f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.05f);

        ObjectAnimator scaleButton = ObjectAnimator.ofPropertyValuesHolder(mAccentTextView, scaleX, scaleY);
        // With reverse mode and infinite repeats, each 500 ms leg grows the label to 1.05 and the
        // next shrinks it back, so one full pulse takes 1000 ms.
        scaleButton.setDuration(500);
        scaleButton.setRepeatCount(ObjectAnimator.INFINITE);
        scaleButton.setRepeatMode(ObjectAnimator.REVERSE);
        scaleButton.start();
        mAccentAnimator = scaleButton;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The animator is null when fill was never called; cancelling stops the infinite repeats
        // once the view is off screen.
        if (mAccentAnimator != null) {
            mAccentAnimator.cancel();
        }
    }

}
