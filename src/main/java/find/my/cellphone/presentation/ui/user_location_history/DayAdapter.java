/*
 * Shows a list of dates as circular day cells in a RecyclerView, wrapping each Date in a DayItem
 * that carries a selected flag. When the adapter is built with the subscription flag set, every
 * row but the final one is bound as locked. Tapping a locked cell calls needPremiumAccount on the
 * listener. Tapping an open one marks that date as the only selected item, redraws the whole list,
 * and passes the date to showDate. A listener must be set before any cell is tapped, since the
 * click handler calls it without a null check.
 */
package find.my.cellphone.presentation.ui.user_location_history;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import find.my.cellphone.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DayItem> mDayList;
    private ActionsListener mActionsListener;
    private boolean mIsNeedSubscription;

    public DayAdapter(boolean isNeedSubscription, List<Date> dates) {
        mIsNeedSubscription = isNeedSubscription;
        mDayList = new ArrayList<>();
        for (int i = 0; i < dates.size(); i++) {
            mDayList.add(new DayItem(dates.get(i)));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_date into the parent without attaching it
        return new DateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_date, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DateViewHolder viewHolder = (DateViewHolder) holder;

        // Without a subscription only the last day stays available
        boolean isLocked = false;
        if (mIsNeedSubscription) {
            // With three dates, positions 0 and 1 are locked and position 2, the last, stays open.
            isLocked = position != mDayList.size() - 1;
        }

        viewHolder.bind(isLocked, mDayList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDayList.size();
    }

    public void setSelected(Date date) {
        for (DayItem dayItem : mDayList) {
            // Compares with equals, so every item whose Date matches is selected and all others
            // are cleared; a date not in the list leaves nothing selected.
            dayItem.selected = dayItem.date.equals(date);
        }
        // Rebinds every row so the old highlight is removed as well as the new one drawn.
        notifyDataSetChanged();
    }

    public void setActionsListener(ActionsListener actionsListener) {
        mActionsListener = actionsListener;
    }

    public static final class DayItem {
        public Date date;
        public boolean selected;

        public DayItem() {
        }

        public DayItem(Date date) {
            this.date = date;
            selected = false;
        }
    }

    public interface ActionsListener {
        void showDate(Date date);

        void needPremiumAccount();
    }

    public class DateViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout mLayout;

        private CircleImageView mBackgroundImageView;
        private TextView mDayTextView;
        private TextView mMonthYearTextView;

        private DayItem mDay;

        public DateViewHolder(View itemView) {
            super(itemView);
            mLayout = (ConstraintLayout) itemView;

            mBackgroundImageView = mLayout.findViewById(R.id.item_date_background_image_view);
            mDayTextView = mLayout.findViewById(R.id.item_date_day_text_view);
            mMonthYearTextView = mLayout.findViewById(R.id.item_date_month_year_text_view);
        }

        /**
         * The first parameter carries the per-row locked state from onBindViewHolder, not the
         * adapter's own flag.
         */
        public void bind(boolean isNeedSubscription, DayItem day) {
            mDay = day;

            // Selection takes precedence over locking: a selected locked day still gets the accent
            // circle.
            mBackgroundImageView.setCircleBackgroundColorResource(mDay.selected ? R.color.accent : (isNeedSubscription ? R.color.inactive_dark : R.color.background));
            mDayTextView.setTextColor(ContextCompat.getColor(mLayout.getContext(), mDay.selected || isNeedSubscription ? R.color.text_when_filled : R.color.text_primary_dark));
            mMonthYearTextView.setTextColor(ContextCompat.getColor(mLayout.getContext(), mDay.selected || isNeedSubscription ? R.color.text_when_filled : R.color.text_primary_dark));

            // These formats use the device's default locale, so month names follow its language.
            SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
            SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMM, yyyy");

            mDayTextView.setText(dayFormat.format(mDay.date));
            mDayTextView.setEllipsize(TextUtils.TruncateAt.END);
            mDayTextView.postInvalidate();

            mMonthYearTextView.setText(monthYearFormat.format(mDay.date));
            mMonthYearTextView.setEllipsize(TextUtils.TruncateAt.END);
            mMonthYearTextView.postInvalidate();

            // A new click listener is set on each bind, so a recycled view acts on the day it was
            // most recently bound to.
            mLayout.setOnClickListener(view -> {
                if (isNeedSubscription) {
                    mActionsListener.needPremiumAccount();
                } else {
                    // Selection is updated before showDate is called, so the list already shows
                    // the tapped day as selected when the listener runs.
                    setSelected(mDay.date);
                    mActionsListener.showDate(mDay.date);
                }
            });
        }
    }
}
