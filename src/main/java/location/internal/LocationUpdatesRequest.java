package location.internal;

import android.app.PendingIntent;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.o_2;

/**
 * Parcelable whose field ids 1 to 6 must match those read by LocationUpdatesRequestCreator.
 */
public final class LocationUpdatesRequest extends b6.a_2 {
    public static final Parcelable.Creator<LocationUpdatesRequest> CREATOR = new LocationUpdatesRequestCreator();
    public final IBinder callbackBinder;
    public final IBinder listenerBinder;
    public final PendingIntent pendingIntent;
    public final String attributionTag;
    public final String packageName;
    public final int versionCode;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = o_2.P(parcel, 20293);
        o_2.E(parcel, 1, this.versionCode);
        o_2.D(parcel, 2, this.callbackBinder);
        o_2.D(parcel, 3, this.listenerBinder);
        o_2.H(parcel, 4, this.pendingIntent, flags);
        o_2.I(parcel, 5, this.attributionTag);
        o_2.I(parcel, 6, this.packageName);
        o_2.U(parcel, start);
    }

    /**
     * The creator also builds through this constructor, so a tag read from a parcel on API 30 or
     * later is dropped too.
     */
    public LocationUpdatesRequest(int versionCode, IBinder callbackBinder, IBinder listenerBinder, PendingIntent pendingIntent, String attributionTag, String packageName) {
        this.versionCode = versionCode;
        this.callbackBinder = callbackBinder;
        this.listenerBinder = listenerBinder;
        this.pendingIntent = pendingIntent;
        // The attribution tag is only kept below API level 30.
        this.attributionTag = Build.VERSION.SDK_INT < 30 ? attributionTag : null;
        this.packageName = packageName;
    }
}
