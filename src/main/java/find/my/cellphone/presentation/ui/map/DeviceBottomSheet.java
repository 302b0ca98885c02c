/*
 * Shows one UserDevice in a bottom sheet. The constructors inflate the layout and look up every
 * child view. showDevice then fills in the photo, name, address, last time, battery, accuracy,
 * route distance and switches, and wires each button to a BottomSheetCallback. The address comes
 * from a Geocoder on a background thread and is posted back only if the same device is still
 * shown. startLocationUpdateTimer and stopLocationUpdateTimer keep one 20-second CountDownTimer
 * per device id and spin the update icon only for the shown device; both read mDevice, so
 * showDevice must run first.
 */
package find.my.cellphone.presentation.ui.map;

import android.content.Context;
import android.graphics.PorterDuff;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import device.UserDevice;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import find.my.cellphone.R;

import java.util.HashMap;
import java.util.List;

public class DeviceBottomSheet extends CoordinatorLayout
{
  /**
   * Taken from the inflated sheet layout in initView; showDevice collapses the sheet and hide
   * hides it.
   */
  private BottomSheetBehavior mBottomSheetBehavior;

  /**
   * Built once in the static block and shared by every instance of this view.
   */
  private static RotateAnimation mRotateAnimation;

  private View mRoot;
  private Geocoder mGeocoder;
  private ImageView mPhotoImageView;
  private ImageView mEditNoteImageView;
  private TextView mNameTextView;
  private TextView mAddressTextView;
  private TextView mLastTimeTextView;
  private ImageView mUpdateImageView;
  private ImageView mBatteryImageView;
  private TextView mBatteryDescriptionTextView;
  private TextView mAccuracyDescriptionTextView;
  private TextView mSpeedDescriptionTextView;
  private CardView mBuildRouteCardView;
  private TextView mBuildRouteDescriptionTextView;
  private CardView mStatisticsCardView;
  private CardView mHistoryCardView;
  private SwitchCompat mIsPrimarySwitch;
  private Button mRemoveFromAccountButton;

  private UserDevice mDevice;
  /**
   * When true, showDevice hides the remove-from-account button, so this device can't be removed
   * from here.
   */
  private boolean mIsCurrentDevice = false;

  /**
   * Stays null until setDialogCallback; every click listener and the timer finish call it without
   * a null check, so it must be set before any interaction.
   */
  private BottomSheetCallback mBottomSheetCallback = null;

  // Running location update timers, keyed by device id
  private HashMap<String, CountDownTimer> mDeviceTimerHashMap = new HashMap<>();

  static
  {
    // A pivot of 0.5 of the view's own width and height is its centre; -360 degrees is one
    // counter-clockwise turn, taking 1500 ms, at constant speed with the linear interpolator,
    // repeated forever.
    mRotateAnimation = new RotateAnimation(0f,-360f, Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    mRotateAnimation.setInterpolator(new LinearInterpolator());
    mRotateAnimation.setRepeatCount(Animation.INFINITE);
    mRotateAnimation.setDuration(1500);
  }

  // Distance in kilometres, rounded to two decimals
  private String getDistance(LatLng currentPosition)
  {
    // Without the viewer's position there is no distance; showDevice only calls this after
    // checking both positions.
    if(currentPosition == null)
    {
      return "";
    }

    Location currentLocation = new Location("Current position");
    currentLocation.setLatitude(currentPosition.latitude);
    currentLocation.setLongitude(currentPosition.longitude);

    Location position = new Location(mDevice.getName());
    position.setLatitude(mDevice.latitude);
    position.setLongitude(mDevice.longitude);

    // distanceTo returns the distance in metres between the two points.
    double distance = currentLocation.distanceTo(position);

    // Converts metres to kilometres and keeps two decimals: 12345.6 m becomes 12.3456 km, times
    // 100 is 1234.56, rounded to 1235, divided by 100 gives 12.35.
    distance = (double)Math.round(distance*0.001 * 100) / 100;
    return String.valueOf(distance);
  }

  /**
   * Rebinds every view to the given device; each setOnClickListener replaces the previous device's
   * listener rather than adding one. A null currentPosition shows the undefined route text and
   * makes the route card ignore taps.
   */
  public void showDevice(LatLng currentPosition, UserDevice device, boolean isCurrentDevice)
  {
    mDevice = device;
    mIsCurrentDevice = isCurrentDevice;

    // Loads the device photo cropped to a circle, with the profile icon shown while it loads.
    Glide.with(this)
        .asBitmap()
        .load(mDevice.photoUrl)
        .centerCrop()
        .apply(new RequestOptions().placeholder(R.drawable.ic_profile).transform(new CircleCrop()))
        .into(mPhotoImageView);

    mEditNoteImageView.setOnClickListener(v -> {
      mBottomSheetCallback.editNote(mDevice);
    });

    mNameTextView.setText(mDevice.getName());
    mNameTextView.setEllipsize(TextUtils.TruncateAt.END);
    mNameTextView.postInvalidate();

    // the address is looked up off the main thread, and shown if the sheet still shows the device
    new Thread(() -> {
      String address;
      try
      {
        // Uses the captured parameter device rather than mDevice, since a later showDevice call
        // can replace mDevice while this thread runs.
        if(device.getPosition() == null)
        {
          address = getContext().getString(R.string.bottom_sheet_device_no_location);
        }
        else
        {
          // getFromLocation is a blocking lookup, which is why this runs off the main thread;
          // asking for one result means only the first address line can be shown.
          List<Address> addresses = mGeocoder.getFromLocation(device.latitude,device.longitude,1);
          if (!addresses.isEmpty() && addresses.get(0) != null
                  && addresses.get(0).getAddressLine(0) != null
                  && !addresses.get(0).getAddressLine(0).isEmpty())
          {
            address = addresses.get(0).getAddressLine(0);
          }
          else
          {
            // A null here hides the address view below, as an empty string would.
            address = null;
          }
        }
      }
      catch (Exception e)
      {
        // Any geocoder failure, such as an unavailable service or I/O error, shows the no-location
        // text instead of leaving the old address.
        address = getContext().getString(R.string.bottom_sheet_device_no_location);
        e.printStackTrace();
      }
      final String shown = address;
      // post runs the update on the UI thread; the identity check drops the result if the sheet
      // has moved on to another device, so a slow lookup can't overwrite a newer address.
      post(() -> {
        if (mDevice != device) {
          return;
        }
        if (shown != null && !shown.isEmpty())
        {
          mAddressTextView.setVisibility(VISIBLE);
          mAddressTextView.setText(shown);
          mAddressTextView.setEllipsize(TextUtils.TruncateAt.END);
          mAddressTextView.postInvalidate();
        }
        else
        {
          mAddressTextView.setVisibility(GONE);
        }
      });
    }).start();

    mLastTimeTextView.setText(mDevice.getLastTimeText());
    mLastTimeTextView.setEllipsize(TextUtils.TruncateAt.END);
    mLastTimeTextView.postInvalidate();

    mUpdateImageView.setOnClickListener(v -> {
      mBottomSheetCallback.update(mDevice);
    });

    // Restores the spinning icon if a timer for this device is already running when it is shown
    // again.
    setLocationUpdateAnimation(mDevice.isLocationUpdating);

    mBatteryDescriptionTextView.setText(mDevice.battery + "%");

    // Buckets are 90–100 full, 70–89 high, 30–69 medium and 0–29 low; a battery of 75 takes the
    // high branch. A value outside 0–100 matches none and leaves the previous device's icon in
    // place.
    if(mDevice.battery >= 90 && mDevice.battery <= 100)
    {
      mBatteryImageView.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.ic_battery_full));
      mBatteryImageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.battery_full),
              PorterDuff.Mode.SRC_IN);
    }
    else if(mDevice.battery >= 70 && mDevice.battery < 90)
    {
      mBatteryImageView.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.ic_battery_high));
      mBatteryImageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.battery_high),
              PorterDuff.Mode.SRC_IN);
    }
    else if(mDevice.battery >= 30 && mDevice.battery < 70)
    {
      mBatteryImageView.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.ic_battery_medium));
      mBatteryImageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.battery_medium),
              PorterDuff.Mode.SRC_IN);
    }
    else if(mDevice.battery >= 0 && mDevice.battery < 30)
    {
      mBatteryImageView.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.ic_battery_low));
      mBatteryImageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.battery_low),
              PorterDuff.Mode.SRC_IN);
    }

    // A null or negative accuracy shows the undefined text; 0 counts as a known accuracy.
    if(mDevice.accuracy != null && mDevice.accuracy >= 0)
    {
      mAccuracyDescriptionTextView.setText(getContext()
              .getString(R.string.bottom_sheet_device_accuracy_description, String.valueOf(mDevice.accuracy)));
    }
    else
    {
      mAccuracyDescriptionTextView.setText(getContext()
              .getString(R.string.bottom_sheet_device_accuracy_undefined));

    }

    // Speed always shows its undefined text; no device field feeds it.
    mSpeedDescriptionTextView.setText(getContext()
            .getString(R.string.bottom_sheet_device_speed_undefined));

    // currentPosition is captured from this call, so the check uses the viewer's position as it
    // was when the device was shown.
    mBuildRouteCardView.setOnClickListener(v -> {
      if (currentPosition != null && mDevice.getPosition() != null)
      {
        mBottomSheetCallback.buildRoute(mDevice);
      }
    });

    if (currentPosition != null && mDevice.getPosition() != null)
    {
      mBuildRouteDescriptionTextView.setText(getContext()
              .getString(R.string.bottom_sheet_device_build_route_description, getDistance(currentPosition)));
    }
    else
    {
      mBuildRouteDescriptionTextView.setText(getContext()
              .getString(R.string.bottom_sheet_device_build_route_undefined));
    }

    // The peek height equals the card's top offset in its parent, so the collapsed sheet shows the
    // content above the route card.
    mBottomSheetBehavior.setPeekHeight(mBuildRouteCardView.getTop());
    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

    mStatisticsCardView.setOnClickListener(v -> {
      mBottomSheetCallback.showStatistics(mDevice);
    });

    mHistoryCardView.setOnClickListener(v -> {
      mBottomSheetCallback.showHistory(mDevice);
    });

    // The listener is removed before setChecked, so setting the state for a newly shown device
    // doesn't fire updatePrimary.
    mIsPrimarySwitch.setOnCheckedChangeListener(null);
    mIsPrimarySwitch.setChecked(mDevice.isPrimary);
    // A primary device's switch is disabled, so from here the switch can only turn primary on, and
    // turning it on disables it.
    mIsPrimarySwitch.setEnabled(!mDevice.isPrimary);
    mIsPrimarySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
      mIsPrimarySwitch.setEnabled(!isChecked);
      mDevice.isPrimary = isChecked;
      mBottomSheetCallback.updatePrimary(mDevice);
    });

    // The current device can't be removed from the account here, so the button is hidden and its
    // listener cleared.
    if(mIsCurrentDevice)
    {
      mRemoveFromAccountButton.setVisibility(GONE);
      mRemoveFromAccountButton.setOnClickListener(null);
    }
    else
    {
      mRemoveFromAccountButton.setVisibility(VISIBLE);
      mRemoveFromAccountButton.setOnClickListener(v -> {
        mBottomSheetCallback.removeFromAccount(mDevice);
      });
    }
  }

  /**
   * Marks the device as updating and stores a fresh 20-second timer under its id; the icon only
   * changes when this device is the one shown, so other devices keep their timers without visible
   * effect.
   */
  public void startLocationUpdateTimer(UserDevice device)
  {
    device.isLocationUpdating = true;

    CountDownTimer deviceTimer = getDeviceTimer(device);
    deviceTimer.start();
    mDeviceTimerHashMap.put(device.id, deviceTimer);

    if(device.id.equals(mDevice.id))
    {
      setLocationUpdateAnimation(true);
    }
  }

  /**
   * Works whether or not a timer exists for the id; the timer itself also calls this when it runs
   * out.
   */
  public void stopLocationUpdateTimer(UserDevice device)
  {
    device.isLocationUpdating = false;

    if (mDeviceTimerHashMap.get(device.id) != null)
    {
      mDeviceTimerHashMap.get(device.id).cancel();
      mDeviceTimerHashMap.remove(device.id);
    }

    if(device.id.equals(mDevice.id))
    {
      setLocationUpdateAnimation(false);
    }
  }

  private CountDownTimer getDeviceTimer(UserDevice device)
  {
    // 20000 ms in total with 1000 ms ticks; the ticks do nothing, and only the finish matters.
    return new CountDownTimer(20000, 1000)
    {
      @Override
      public void onTick(long millisUntilFinished)
      {

      }

      @Override
      public void onFinish()
      {
        // Stopping first clears the flag, drops the map entry and stops the spin, before the
        // callback hears of it.
        stopLocationUpdateTimer(device);
        mBottomSheetCallback.timerFinished(device);
      }
    };
  }

  private void initView(Context context)
  {
    // Inflating with this as root attaches the layout as this view's child, so the findViewById
    // calls below search it.
    mRoot = inflate(context,R.layout.bottom_sheet_device,this);
    // BottomSheetBehavior.from throws IllegalArgumentException unless that view's
    // CoordinatorLayout params carry a BottomSheetBehavior, so the layout must declare one.
    mBottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet_device_layout));
  	mGeocoder = new Geocoder(getContext());

    mPhotoImageView = findViewById(R.id.bottom_sheet_device_photo_image_view);
    mEditNoteImageView = findViewById(R.id.bottom_sheet_device_edit_note_image_view);
    mNameTextView = findViewById(R.id.bottom_sheet_device_name_text_view);
    mAddressTextView = findViewById(R.id.bottom_sheet_device_address_text_view);
    mLastTimeTextView = findViewById(R.id.bottom_sheet_device_last_time_text_view);
    mUpdateImageView = findViewById(R.id.bottom_sheet_device_update_image_view);
    mBatteryImageView = findViewById(R.id.bottom_sheet_device_battery_image_view);
    mBatteryDescriptionTextView = findViewById(R.id.bottom_sheet_device_battery_description_text_view);
    mAccuracyDescriptionTextView = findViewById(R.id.bottom_sheet_device_accuracy_description_text_view);
    mSpeedDescriptionTextView = findViewById(R.id.bottom_sheet_device_speed_description_text_view);
    mBuildRouteCardView = findViewById(R.id.bottom_sheet_device_build_route_card_view);
    mBuildRouteDescriptionTextView = findViewById(R.id.bottom_sheet_device_build_route_description_text_view);
    mStatisticsCardView = findViewById(R.id.bottom_sheet_device_statistics_card_view);
    mHistoryCardView = findViewById(R.id.bottom_sheet_device_history_card_view);
    mIsPrimarySwitch = findViewById(R.id.bottom_sheet_device_is_primary_switch);
    mRemoveFromAccountButton = findViewById(R.id.bottom_sheet_device_remove_from_account_button);
  }

  private void setLocationUpdateAnimation(boolean locationUpdating)
  {
    if(locationUpdating)
    {
      // While updating, the icon spins, is greyed and can't be clicked, so update can't be
      // requested again until the timer stops.
      mUpdateImageView.startAnimation(mRotateAnimation);
      mUpdateImageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.inactive_dark), PorterDuff.Mode.SRC_IN);
      mUpdateImageView.setClickable(false);
    }
    else
    {
      // setAnimation(null) clears the running rotation; the accent colour and clickability come
      // back.
      mUpdateImageView.setAnimation(null);
      mUpdateImageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.accent), PorterDuff.Mode.SRC_IN);
      mUpdateImageView.setClickable(true);
    }
  }

  public void hide()
  {
    // Guards calls made before initView has set the behavior.
    if(mBottomSheetBehavior != null)
    {
      mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }
  }

  public DeviceBottomSheet(Context context)
  {
    super(context);
    initView(context);
  }

  public DeviceBottomSheet(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
    initView(context);
  }

  public DeviceBottomSheet(Context context, AttributeSet attributeSet, int defStyle)
  {
    super(context, attributeSet, defStyle);
    initView(context);
  }


  public void setDialogCallback(BottomSheetCallback callback)
  {
    mBottomSheetCallback = callback;
  }

  /**
   * A class with empty bodies instead of an interface, so a caller overrides only the events it
   * needs and the rest do nothing.
   */
  public static class BottomSheetCallback
  {
    public void editNote(UserDevice device) {

    }

    public void update(UserDevice device)
    {

    }

    public void updatePrimary(UserDevice device)
    {

    }

    public void timerFinished(UserDevice device)
    {

    }

    public void buildRoute(UserDevice device)
    {

    }

    public void showStatistics(UserDevice device)
    {

    }

    public void showHistory(UserDevice device)
    {

    }

    public void removeFromAccount(UserDevice device) {

    }
  }
}
