/*
 * Lists conversations, one row each with photo, name, last message and reformatted time. The
 * adapter keeps its own copy of the list. bind stores the row's ChatDialog in the holder and sets
 * the click listeners, whose clicks reach the ActionsListener set from outside; that listener must
 * be in place before any click. Holders also expose their dialog through getItem for swipe
 * handling, and remove drops an entry from the copy and redraws.
 */
package find.my.cellphone.presentation.ui.notifications;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import chat.ChatDialog;

import find.my.cellphone.R;
import find.my.cellphone.presentation.views.swipe_delete.SwipeItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.dialogs.GlidePlaceholder;
import app.dialogs.LocationLaterClickRouter;

import interaction.ItemClickRouter;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    private List<ChatDialog> mDialogList;
    /**
     * Set through setActionsListener and null until then, and both click handlers call it.
     */
    private ActionsListener mActionsListener;


    public NotificationAdapter(List<ChatDialog> dialogList){
        // remove works on this copy, so it never changes the caller's list.
        this.mDialogList = new ArrayList<>(dialogList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(mDialogList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDialogList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements SwipeItem<ChatDialog> {

        private ConstraintLayout mLayout;
        private CircleImageView mUserPhotoImageView;
        private TextView mUserNameTextView;
        private TextView mLastMessageTextView;
        private TextView mMessageDateTextView;

        private ChatDialog mDialog;

        public ViewHolder(View itemView) {
            super(itemView);

            mLayout = (ConstraintLayout) itemView;

            mUserPhotoImageView = (CircleImageView) mLayout.findViewById(R.id.item_notification_user_photo_image_view);
            mUserNameTextView = (TextView) mLayout.findViewById(R.id.item_notification_user_name_text_view);
            mLastMessageTextView = (TextView) mLayout.findViewById(R.id.item_notification_last_message_text_view);
            mMessageDateTextView = (TextView) mLayout.findViewById(R.id.item_notification_message_time_text_view);
        }

        public void bind(ChatDialog dialog) {

            // Holders are recycled across positions, so the current dialog is kept here for the
            // click handlers and getItem.
            this.mDialog = dialog;

            RequestBuilder builder = GlidePlaceholder.applyPlaceholder(
                    R.drawable.ic_profile,
                    Glide.with(mLayout.getContext()).asBitmap());
            builder = builder.load(dialog.photoUrl);
            builder.into(mUserPhotoImageView);

            mUserNameTextView.setText(dialog.userName);
            mLastMessageTextView.setText(dialog.lastMessage);

            // the stored time is read as UTC+4 and shown in the local time zone
            String dateStr = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(dialog.date)) + " +0400";
            // Example: a local time of 12:00:00 on a UTC+0 device is parsed as 08:00 UTC and shown
            // as 08:00. A parse failure leaves the current time in place.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
            Date date = new Date();
            try
            {
                date = sdf.parse(dateStr);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            mMessageDateTextView.setText(new SimpleDateFormat("dd MMM yyyy HH:mm").format(date));

            // Listeners are set on every bind because a recycled holder may now show a different
            // dialog; the photo and the whole row get separate listeners.
            mUserPhotoImageView.setOnClickListener(new LocationLaterClickRouter(this, 4));


            mLayout.setOnClickListener(new ItemClickRouter(this, 5));
        }

        private void onUserClick(View v) {
            // Only the user id is passed here, while a row click passes the whole dialog.
            mActionsListener.showUser(mDialog.userId);
        }

        private void onNotificationClick(View v) {
            mActionsListener.showNotification(mDialog);
        }

        @Override
        public ChatDialog getItem() {
            return mDialog;
        }


    }

    public interface ActionsListener{
        void showUser(String userId);
        void showNotification(ChatDialog notification);
    }

    public void setActionsListener(ActionsListener actionsListener) {
        this.mActionsListener = actionsListener;
    }

    public static void dispatchShowUser(ViewHolder vh, View v){vh.onUserClick(v);}

    public static void dispatchShowNotification(ViewHolder vh, View v){vh.onNotificationClick(v);}

    public void remove(ChatDialog dialog) {
        // Removal uses ChatDialog's equals. If nothing matches, the list is unchanged but the full
        // redraw still happens.
        mDialogList.remove(dialog);
        notifyDataSetChanged();
    }
}
