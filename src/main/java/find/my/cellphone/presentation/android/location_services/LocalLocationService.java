package find.my.cellphone.presentation.android.location_services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import app.friends.Resource;
import app.util.ServiceLocator;

import find.my.cellphone.R;

/**
 * Tracks the device on Android's LocationManager: each fix is posted to {@link #locationLiveData},
 * uploaded as the current coordinates and stored for the background sync.
 */
public class LocalLocationService extends Service implements LocationListener {

    public static Intent serviceIntent;
    public static MutableLiveData<Resource<Location>> locationLiveData = new MutableLiveData<>();

    private static final long MIN_TIME_MS = 60000;
    private static final float MIN_DISTANCE_M = 10;

    private LocationManager mLocationManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel("location", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            startForeground(1, new Notification.Builder(this, "location").setContentTitle(getString(R.string.app_name))
                    .setSmallIcon(R.drawable.ic_launcher).build());
        }
        mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (mLocationManager.isProviderEnabled(provider)) {
                    mLocationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this, Looper.getMainLooper());
                    Location last = mLocationManager.getLastKnownLocation(provider);
                    if (last != null) {
                        onLocationChanged(last);
                    }
                }
            }
        } catch (SecurityException e) {
            locationLiveData.postValue(Resource.error(e.getMessage()));
        }
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        locationLiveData.postValue(Resource.success(location));
        ServiceLocator.getUserRepository().updateCoordinates(location);
        ServiceLocator.getDeviceRepository().saveLocation(location);
    }

    @Override
    public void onDestroy() {
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }
        super.onDestroy();
    }
}
