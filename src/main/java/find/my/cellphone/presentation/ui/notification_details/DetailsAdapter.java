/*
 * Shows a read-only list of chat messages, one row per message with its text and a reformatted
 * timestamp. The constructor copies the given list. RecyclerView asks for the count and creates
 * rows from item_details, then hands each position's message to ViewHolder.bind, which fills the
 * two text views.
 */
package find.my.cellphone.presentation.ui.notification_details;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import chat.Message;

import find.my.cellphone.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DetailsAdapter extends RecyclerView.Adapter<DetailsAdapter.ViewHolder> {

    private List<Message> mMessageList;

    public DetailsAdapter(List<Message> messageList) {
        // Copying means later changes to the caller's list do not reach this adapter, so showing
        // new messages needs a new adapter.
        this.mMessageList = new ArrayList<>(messageList);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_details,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(mMessageList.get(position));
    }

    @Override
    public int getItemCount() {
        return mMessageList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private ConstraintLayout mLayout;
        private TextView mDateTextView;
        private TextView mMessageTextView;

        public ViewHolder(View itemView) {
            super(itemView);

            mLayout = (ConstraintLayout) itemView;
            mMessageTextView = mLayout.findViewById(R.id.item_details_text_text_view);
            mDateTextView = mLayout.findViewById(R.id.item_details_time_text_view);
        }

        public void bind(Message message) {
            mMessageTextView.setText(message.text);

            // the stored time is read as UTC+4 and shown in the local time zone
            String dateStr = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(message.date)) + " +0400";
            // Worked example: on a UTC+0 device, a date shown locally as 12:00:00 becomes "...
            // 12:00:00 +0400". That parses to 08:00 UTC and is shown as 08:00, and the seconds are
            // dropped from the output.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
            // If parsing fails, the catch only logs, so the row shows the current time instead.
            Date date = new Date();
            try
            {
                date = sdf.parse(dateStr);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            mDateTextView.setText(new SimpleDateFormat("dd MMM yyyy HH:mm").format(date));
        }
    }

}
