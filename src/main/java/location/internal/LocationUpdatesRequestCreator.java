/*
 * Rebuilds a LocationUpdatesRequest from a safe-parcel by reading headers until the object's end
 * and dispatching on the 16-bit field id. Fields that are absent stay zero or null. The result
 * goes through the LocationUpdatesRequest constructor, so a tag read from the parcel is still
 * dropped at API 30 and above.
 */
package location.internal;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LocationUpdatesRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String attributionTag = null;
        PendingIntent pendingIntent = null;
        IBinder callbackBinder = null;
        IBinder listenerBinder = null;
        String packageName = null;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int fieldHeader = parcel.readInt();
            // The char cast isolates the field id. The whole header is passed on so each reader
            // can find the field's length.
            switch ((char) fieldHeader) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, fieldHeader);
                    break;
                case 2:
                    callbackBinder = SafeParcelReader.readIBinder(parcel, fieldHeader);
                    break;
                case 3:
                    listenerBinder = SafeParcelReader.readIBinder(parcel, fieldHeader);
                    break;
                case 4:
                    pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(parcel, fieldHeader, PendingIntent.CREATOR);
                    break;
                case 5:
                    attributionTag = SafeParcelReader.createString(parcel, fieldHeader);
                    break;
                case 6:
                    packageName = SafeParcelReader.createString(parcel, fieldHeader);
                    break;
                default:
                    // Unknown field ids are passed to SafeParcelReader.skipUnknownField instead of failing the read.
                    SafeParcelReader.skipUnknownField(parcel, fieldHeader);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the end recorded by validateObjectHeader.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LocationUpdatesRequest(versionCode, callbackBinder, listenerBinder, pendingIntent, attributionTag, packageName);
    }

    @Override
    public final Object[] newArray(int size) {
        // Supplies correctly typed arrays when arrays of this type are unparcelled.
        return new LocationUpdatesRequest[size];
    }
}
