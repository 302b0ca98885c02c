/*
 * Shows a horizontal strip of day cells and highlights the cells whose date equals the selected
 * one. Each Date is wrapped in a DayItem with a selected flag. setSelected rewrites every flag and
 * redraws the list. A tapped cell first selects its own date and then reports it through
 * ActionsListener.showDate, and binding takes the colors from the flag and the day and month-year
 * text from the same Date.
 */
package find.my.cellphone.presentation.ui.device_location_history;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import find.my.cellphone.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Called directly from onItemClick, so it must be set with setActionsListener before any cell
     * can be tapped.
     */
    private ActionsListener mActionsListener;

    /**
     * Matching uses Date.equals, so only a Date with the same millisecond value is selected, not
     * any Date on the same calendar day. Callers should pass one of the Date objects the adapter
     * was built from.
     */
    public void setSelected(Date date) {
        for (DayItem dayItem : mDayList) {
            dayItem.selected = dayItem.date.equals(date);
        }
        // The whole list is redrawn because both the old and the new selection may have changed.
        notifyDataSetChanged();
    }

    public interface ActionsListener {
        void showDate(Date date);
    }

    /**
     * Row model: the Date drives the text, and selected drives the highlight colors.
     */
    public static final class DayItem {
        public Date date;
        public boolean selected;

        public DayItem() {
        }

        public DayItem(Date date) {
            this.date = date;
            this.selected = false;
        }
    }

    /**
     * Holds the views of one item_date cell and the DayItem it currently shows, so a click can
     * report that item's date.
     */
    public class DateViewHolder extends RecyclerView.ViewHolder {
        private DayItem mDay;

        private CircleImageView mBackgroundImageView;
        private TextView mDayTextView, mMonthYearTextView;
        private ConstraintLayout mLayout;

        public DateViewHolder(View itemView) {
            super(itemView);
            mLayout = (ConstraintLayout) itemView;
            mBackgroundImageView = (CircleImageView) mLayout.findViewById(
                    R.id.item_date_background_image_view);
            mDayTextView = (TextView) mLayout.findViewById(R.id.item_date_day_text_view);
            mMonthYearTextView = (TextView) mLayout.findViewById(
                    R.id.item_date_month_year_text_view);
        }

        /**
         * The highlight is updated before the listener runs, so the strip already shows the new
         * choice while the listener loads that date.
         */
        private void onItemClick(View view) {
            DayAdapter.this.setSelected(mDay.date);
            DayAdapter.this.mActionsListener.showDate(mDay.date);
        }

        public void bind(DayItem day) {
            mDay = day;

            // A selected cell gets the accent circle and the filled-text color, and any other cell
            // gets the background circle and the primary dark text.
            mBackgroundImageView.setCircleBackgroundColorResource(mDay.selected ? R.color.accent : R.color.background);
            mDayTextView.setTextColor(androidx.core.content.ContextCompat.getColor(mLayout.getContext(), mDay.selected ? R.color.text_when_filled : R.color.text_primary_dark));
            mMonthYearTextView.setTextColor(androidx.core.content.ContextCompat.getColor(mLayout.getContext(), mDay.selected ? R.color.text_when_filled : R.color.text_primary_dark));

            // Both formats are built on each bind with the default locale. "dd" always gives two
            // digits, so the 7th prints as "07".
            SimpleDateFormat simpleDayDateFormat = new SimpleDateFormat("dd");
            SimpleDateFormat simpleMonthYearFormat = new SimpleDateFormat("MMM, yyyy");

            mDayTextView.setText(simpleDayDateFormat.format(mDay.date));
            mDayTextView.setEllipsize(TextUtils.TruncateAt.END);
            mDayTextView.postInvalidate();
            mMonthYearTextView.setText(simpleMonthYearFormat.format(mDay.date));
            mMonthYearTextView.setEllipsize(TextUtils.TruncateAt.END);
            mMonthYearTextView.postInvalidate();

            // Set again on every bind because a recycled holder may now show another DayItem. The
            // lambda reads mDay when the tap happens.
            mLayout.setOnClickListener(view -> onItemClick(view));
        }

    }

    private List<DayItem> mDayList;

    /**
     * Copies the dates into new, unselected DayItems; the list order becomes the left-to-right
     * cell order.
     */
    public DayAdapter(List<Date> dayList) {
        this.mDayList = new ArrayList<>();
        for (int i = 0; i < dayList.size(); i++) {
            this.mDayList.add(new DayItem(dayList.get(i)));
        }
    }

    @Override
    public int getItemCount() {
        return mDayList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((DateViewHolder) holder).bind(mDayList.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The holder casts the
        // root to ConstraintLayout, so item_date must have one as its root.
        return new DateViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_date, parent, false));
    }

    public void setActionsListener(ActionsListener actionsListener) {
        this.mActionsListener = actionsListener;
    }

}
