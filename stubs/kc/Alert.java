// Stand-in for the top-alert library behind TopAlert: the alert view (title, text, optional progress,
// background colour) that Alerter shows over the activity and that removes itself after its duration or,
// when dismissible, on a tap.
package kc;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class Alert extends FrameLayout {

    private final TextView mTitleTextView;
    private final TextView mTextTextView;
    private final ProgressBar mProgressBar;
    private final Runnable mHideRunnable = this::hide;

    private long mDuration = 3000L;

    Alert(Context context) {
        super(context);
        int padding = dp(16);
        setPadding(padding, dp(32), padding, padding);
        setBackgroundColor(Color.DKGRAY);
        setClickable(true);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleTextView.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleTextView.setVisibility(GONE);
        texts.addView(mTitleTextView);

        mTextTextView = new TextView(context);
        mTextTextView.setTextColor(Color.WHITE);
        mTextTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextTextView.setVisibility(GONE);
        texts.addView(mTextTextView);

        mProgressBar = new ProgressBar(context);
        mProgressBar.setIndeterminate(true);
        mProgressBar.setVisibility(GONE);
        row.addView(mProgressBar, new LinearLayout.LayoutParams(dp(24), dp(24)));
    }

    public void setTitle(String title) {
        mTitleTextView.setText(title);
        mTitleTextView.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
    }

    public void setText(String text) {
        mTextTextView.setText(text);
        mTextTextView.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    public void setDismissible(boolean dismissible) {
        setOnClickListener(dismissible ? v -> hide() : null);
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setEnableProgress(boolean enableProgress) {
        mProgressBar.setVisibility(enableProgress ? VISIBLE : GONE);
    }

    void setAlertBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    /** Removes the alert from the activity. */
    void hide() {
        removeCallbacks(mHideRunnable);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(mHideRunnable, mDuration);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mHideRunnable);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
