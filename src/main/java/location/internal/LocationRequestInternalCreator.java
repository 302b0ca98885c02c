/*
 * Rebuilds a LocationRequestInternal from a safe-parcel by reading field headers until the
 * object's end position. It dispatches on the field id and skips unknown ids. Fields that are
 * absent keep zero, null or the empty client list. The result goes through the
 * LocationRequestInternal constructor, so its list handling applies to clients.
 */
package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

public final class LocationRequestInternalCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String moduleId = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ImmutableListIterator emptyIterator = ImmutableList.EMPTY_ITERATOR;
        List clients = RegularImmutableList.EMPTY;
        LocationRequestInternal legacyRequest = null;
        String tag = null;
        String packageName = null;
        int numUpdates = 0;
        int priority = 0;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int fieldHeader = parcel.readInt();
            // The char cast keeps the low 16 bits, which hold the field id. Each reader still
            // receives the full header so it can find the field's length.
            switch ((char) fieldHeader) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, fieldHeader);
                    break;
                case 2:
                    priority = SafeParcelReader.readInt(parcel, fieldHeader);
                    break;
                case 3:
                    tag = SafeParcelReader.createString(parcel, fieldHeader);
                    break;
                case 4:
                    packageName = SafeParcelReader.createString(parcel, fieldHeader);
                    break;
                case 5:
                    numUpdates = SafeParcelReader.readInt(parcel, fieldHeader);
                    break;
                case 6:
                    moduleId = SafeParcelReader.createString(parcel, fieldHeader);
                    break;
                case 7:
                    // The nested request is read recursively with this same creator, through
                    // LocationRequestInternal.CREATOR.
                    legacyRequest = (LocationRequestInternal) SafeParcelReader.createParcelable(parcel, fieldHeader, LocationRequestInternal.CREATOR);
                    break;
                case 8:
                    // A client list present in the parcel replaces the EMPTY default; its elements
                    // are created with y5.d_2.CREATOR.
                    clients = SafeParcelReader.createTypedList(parcel, fieldHeader, y5.d_2.CREATOR);
                    break;
                default:
                    // Unknown field ids are passed to SafeParcelReader.skipUnknownField instead of failing the whole read.
                    SafeParcelReader.skipUnknownField(parcel, fieldHeader);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the end recorded by validateObjectHeader.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LocationRequestInternal(versionCode, priority, tag, packageName, moduleId, numUpdates, clients, legacyRequest);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationRequestInternal[size];
    }
}
