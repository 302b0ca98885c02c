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

import model.Device2;

import java.util.ArrayList;
import java.util.List;

import r3.h_2;

public class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ADD_VIEW = 1;
    private static final int DEVICE_VIEW = 2;

    private List<Device2> mDeviceList;
    private ActionsListener mActionsListener;

    public DeviceAdapter(List<Device2> deviceList) {
        super();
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
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (getItemViewType(i) == ADD_VIEW) {
            ((AddViewHolder) viewHolder).bind();
        }
        else {
            ((DeviceViewHolder) viewHolder).bind(mDeviceList.get(i - 1));
        }
    }

    @Override
    public int getItemCount() {
        return mDeviceList.size() + 1;
    }

    public class DeviceViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout mLayout;
        private ImageView mDevicePhotoImageView;
        private TextView mDeviceNameTextView;
        private TextView mLocationTimeTextView;
        private TextView mBatteryValueTextView;
        private ImageView mBatteryImageView;
        private Device2 mDevice;

        public DeviceViewHolder(View viewRoot) {
            super(viewRoot);

            mLayout = (ConstraintLayout) viewRoot;
            mDevicePhotoImageView = mLayout.findViewById(R.id.item_map_device_photo_image_view);
            mDeviceNameTextView = mLayout.findViewById(R.id.item_map_device_name_text_view);
            mLocationTimeTextView = mLayout.findViewById(R.id.item_map_device_location_time_text_view);
            mBatteryValueTextView = mLayout.findViewById(R.id.item_map_device_battery_value_text_view);
            mBatteryImageView = mLayout.findViewById(R.id.item_map_device_battery_image_view);
        }

        public void bind(Device2 device) {
            mDevice = device;

            com.bumptech.glide.g_2 drawableRequestBuilder = com.bumptech.glide.b_2.f(mLayout.getContext()).i();
            drawableRequestBuilder.F = mDevice.photoUrl;
            drawableRequestBuilder.H = true;
            ((com.bumptech.glide.g_2) drawableRequestBuilder.d())
                    .y(((a4.e_2) new a4.e_2().n(R.drawable.ic_profile)).u(new h_2(), true))
                    .A(mDevicePhotoImageView);

            mDeviceNameTextView.setText(mDevice.getName());
            mDeviceNameTextView.setEllipsize(TextUtils.TruncateAt.END);
            mDeviceNameTextView.postInvalidate();
            mLocationTimeTextView.setText(mDevice.getLocationTime());
            mLocationTimeTextView.setEllipsize(TextUtils.TruncateAt.END);
            mLocationTimeTextView.postInvalidate();
            mBatteryValueTextView.setText(mDevice.battery + "%");

            if (mDevice.battery >= 90 && mDevice.battery <= 100) {
                mBatteryImageView.setImageDrawable(g.a_2.a(mLayout.getContext(), R.drawable.ic_battery_full));
                mBatteryImageView.setColorFilter(e0.a_2.b(mLayout.getContext(), R.color.battery_full), PorterDuff.Mode.SRC_IN);
            }
            else if (mDevice.battery >= 70 && mDevice.battery < 90) {
                mBatteryImageView.setImageDrawable(g.a_2.a(mLayout.getContext(), R.drawable.ic_battery_high));
                mBatteryImageView.setColorFilter(e0.a_2.b(mLayout.getContext(), R.color.battery_high), PorterDuff.Mode.SRC_IN);
            }
            else if (mDevice.battery >= 30 && mDevice.battery < 70) {
                mBatteryImageView.setImageDrawable(g.a_2.a(mLayout.getContext(), R.drawable.ic_battery_medium));
                mBatteryImageView.setColorFilter(e0.a_2.b(mLayout.getContext(), R.color.battery_medium), PorterDuff.Mode.SRC_IN);
            }
            else if (mDevice.battery >= 0 && mDevice.battery < 30) {
                mBatteryImageView.setImageDrawable(g.a_2.a(mLayout.getContext(), R.drawable.ic_battery_low));
                mBatteryImageView.setColorFilter(e0.a_2.b(mLayout.getContext(), R.color.battery_low), PorterDuff.Mode.SRC_IN);
            }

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

        public void bind() {
            mLayout.setOnClickListener(view -> {
                mActionsListener.addDevice();
            });
        }
    }

    public void setActionsListener(ActionsListener listener) {
        mActionsListener = listener;
    }

    public interface ActionsListener {

        void showDevice(Device2 device);

        void addDevice();
    }
}
