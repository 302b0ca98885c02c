/*
 * Feeds a RecyclerView with one add tile followed by one tile per device. Position 0 always yields
 * an AddViewHolder, and every later position p binds the device at p − 1 in a private copy of the
 * list given to the constructor, so the count is the list size plus one. Device tiles show a
 * circular photo, the name, the last location time and a battery level whose icon and tint are
 * chosen by band. Taps on either kind of tile go to the ActionsListener set through
 * setActionsListener.
 */
package find.my.cellphone.presentation.ui.map;

import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import find.my.cellphone.R;

import device.UserDevice;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

public class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types: ADD_VIEW appears only at position 0, and DEVICE_VIEW appears at every other
     * position.
     */
    private static final int ADD_VIEW = 1;
    private static final int DEVICE_VIEW = 2;

    private List<UserDevice> mDeviceList;
    private ActionsListener mActionsListener;

    public DeviceAdapter(List<UserDevice> deviceList) {
        super();
        // Copied, so later changes to the caller's list are not seen by the adapter.
        mDeviceList = new ArrayList<>(deviceList);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ADD_VIEW) {
            return new AddViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_map_device_add, parent, false));
        }
        else {
            return new DeviceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_map_device, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? ADD_VIEW : DEVICE_VIEW;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == ADD_VIEW) {
            ((AddViewHolder) viewHolder).bind();
        }
        else {
            ((DeviceViewHolder) viewHolder).bind(mDeviceList.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        // One more than the number of devices, to include the add tile; an empty list still shows
        // the add tile alone.
        return mDeviceList.size() + 1;
    }

    public class DeviceViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout mLayout;
        private ImageView mDevicePhotoImageView;
        private TextView mDeviceNameTextView;
        private TextView mLocationTimeTextView;
        private TextView mBatteryValueTextView;
        private ImageView mBatteryImageView;
        /**
         * The device last bound; the click listener reads it when tapped, so a recycled holder
         * reports the device it currently shows.
         */
        private UserDevice mDevice;

        public DeviceViewHolder(View viewRoot) {
            super(viewRoot);

            mLayout = (ConstraintLayout) viewRoot;
            mDevicePhotoImageView = mLayout.findViewById(R.id.item_map_device_photo_image_view);
            mDeviceNameTextView = mLayout.findViewById(R.id.item_map_device_name_text_view);
            mLocationTimeTextView = mLayout.findViewById(R.id.item_map_device_location_time_text_view);
            mBatteryValueTextView = mLayout.findViewById(R.id.item_map_device_battery_value_text_view);
            mBatteryImageView = mLayout.findViewById(R.id.item_map_device_battery_image_view);
        }

        public void bind(UserDevice device) {
            mDevice = device;

            // Loads the photo URL as a bitmap, center-cropped and then clipped to a circle,
            // showing the profile icon as a placeholder.
            com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(mLayout.getContext()).asBitmap();
            requestBuilder = requestBuilder.load(mDevice.photoUrl);
            ((com.bumptech.glide.RequestBuilder) requestBuilder.centerCrop())
                    .apply(new RequestOptions().placeholder(R.drawable.ic_profile).transform(new CircleCrop()))
                    .into(mDevicePhotoImageView);

            mDeviceNameTextView.setText(mDevice.getName());
            // Overflowing text is truncated at its end with an ellipsis, and postInvalidate
            // requests a redraw.
            mDeviceNameTextView.setEllipsize(TextUtils.TruncateAt.END);
            mDeviceNameTextView.postInvalidate();
            mLocationTimeTextView.setText(mDevice.getLastTimeText());
            mLocationTimeTextView.setEllipsize(TextUtils.TruncateAt.END);
            mLocationTimeTextView.postInvalidate();
            // Shown as the raw number followed by a percent sign, so 75 becomes "75%".
            mBatteryValueTextView.setText(mDevice.battery + "%");

            // Bands are 90–100 full, 70–89 high, 30–69 medium and 0–29 low, so 75 lands in high. A
            // value outside 0–100 matches no band and leaves whatever icon and tint the view
            // already had.
            if (mDevice.battery >= 90 && mDevice.battery <= 100) {
                mBatteryImageView.setImageDrawable(AppCompatResources.getDrawable(mLayout.getContext(), R.drawable.ic_battery_full));
                mBatteryImageView.setColorFilter(ContextCompat.getColor(mLayout.getContext(), R.color.battery_full), PorterDuff.Mode.SRC_IN);
            }
            else if (mDevice.battery >= 70 && mDevice.battery < 90) {
                mBatteryImageView.setImageDrawable(AppCompatResources.getDrawable(mLayout.getContext(), R.drawable.ic_battery_high));
                mBatteryImageView.setColorFilter(ContextCompat.getColor(mLayout.getContext(), R.color.battery_high), PorterDuff.Mode.SRC_IN);
            }
            else if (mDevice.battery >= 30 && mDevice.battery < 70) {
                mBatteryImageView.setImageDrawable(AppCompatResources.getDrawable(mLayout.getContext(), R.drawable.ic_battery_medium));
                mBatteryImageView.setColorFilter(ContextCompat.getColor(mLayout.getContext(), R.color.battery_medium), PorterDuff.Mode.SRC_IN);
            }
            else if (mDevice.battery >= 0 && mDevice.battery < 30) {
                mBatteryImageView.setImageDrawable(AppCompatResources.getDrawable(mLayout.getContext(), R.drawable.ic_battery_low));
                mBatteryImageView.setColorFilter(ContextCompat.getColor(mLayout.getContext(), R.color.battery_low), PorterDuff.Mode.SRC_IN);
            }

            // Replaced on each bind; setActionsListener must have been called before any tile is
            // tapped.
            mLayout.setOnClickListener(view -> {
                mActionsListener.showDevice(mDevice);
            });
        }
    }

    public class AddViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout mLayout;

        public AddViewHolder(View viewRoot) {
            super(viewRoot);

            mLayout = (ConstraintLayout) viewRoot;
        }

        /**
         * Tapping the add tile asks the listener to add a device.
         */
        public void bind() {
            mLayout.setOnClickListener(view -> {
                mActionsListener.addDevice();
            });
        }
    }

    /**
     * Only one listener is held, and each call replaces the previous one.
     */
    public void setActionsListener(ActionsListener listener) {
        mActionsListener = listener;
    }

    /**
     * Receives taps from the list: a device tile passes its device to showDevice, and the add tile
     * calls addDevice.
     */
    public interface ActionsListener {

        void showDevice(UserDevice device);

        void addDevice();
    }
}
