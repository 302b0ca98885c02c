package location.internal;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import b6.b_2;

public final class LocationUpdatesRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end bounds this object's data. Fields are read until the parcel position reaches it.
        int end = b_2.u(parcel);
        String attributionTag = null;
        PendingIntent pendingIntent = null;
        IBinder callbackBinder = null;
        IBinder listenerBinder = null;
        String packageName = null;
        int versionCode = 0;
        // Fields absent from the parcel stay null, or 0 for versionCode.
        while (parcel.dataPosition() < end) {
            int fieldHeader = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, and only those select the
            // field.
            switch ((char) fieldHeader) {
                case 1:
                    versionCode = b_2.p(parcel, fieldHeader);
                    break;
                case 2:
                    callbackBinder = b_2.o(parcel, fieldHeader);
                    break;
                case 3:
                    listenerBinder = b_2.o(parcel, fieldHeader);
                    break;
                case 4:
                    pendingIntent = (PendingIntent) b_2.c(parcel, fieldHeader, PendingIntent.CREATOR);
                    break;
                case 5:
                    attributionTag = b_2.d(parcel, fieldHeader);
                    break;
                case 6:
                    packageName = b_2.d(parcel, fieldHeader);
                    break;
                default:
                    // Unknown field ids are passed to b_2.t instead of failing the read.
                    b_2.t(parcel, fieldHeader);
                    break;
            }
        }
        b_2.i(parcel, end);
        // The constructor applies the API-level rule to attributionTag.
        return new LocationUpdatesRequest(versionCode, callbackBinder, listenerBinder, pendingIntent, attributionTag, packageName);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationUpdatesRequest[size];
    }
}
