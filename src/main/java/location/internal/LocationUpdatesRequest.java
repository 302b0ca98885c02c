/*
 * Parcelable sent both to request and to remove location updates. It holds a version, two binders,
 * an optional PendingIntent, an attribution tag and a package name. writeToParcel emits
 * safe-parcel fields 1 to 6, which LocationUpdatesRequestCreator reads back by id.
 */
package location.internal;

import android.app.PendingIntent;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class LocationUpdatesRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LocationUpdatesRequest> CREATOR = new LocationUpdatesRequestCreator();
    public final IBinder callbackBinder;
    public final IBinder listenerBinder;
    public final PendingIntent pendingIntent;
    public final String attributionTag;
    public final String packageName;
    public final int versionCode;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.versionCode);
        // Because writeNull is false, null binders, a null intent and null strings are omitted,
        // and the reader keeps its null defaults for them.
        SafeParcelWriter.writeIBinder(parcel, 2, this.callbackBinder, false);
        SafeParcelWriter.writeIBinder(parcel, 3, this.listenerBinder, false);
        SafeParcelWriter.writeParcelable(parcel, 4, this.pendingIntent, flags, false);
        SafeParcelWriter.writeString(parcel, 5, this.attributionTag, false);
        SafeParcelWriter.writeString(parcel, 6, this.packageName, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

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
