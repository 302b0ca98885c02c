package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import b6.b_2;

import java.util.List;

public final class LocationRequestInternalCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String moduleId = null;
        // end bounds this object's data. Fields are read until the parcel position reaches it.
        int end = b_2.u(parcel);
        ImmutableListIterator emptyIterator = ImmutableList.EMPTY_ITERATOR;
        // Defaults to the shared empty list, so a parcel without field 8 still yields a non-null
        // clients list.
        List clients = RegularImmutableList.EMPTY;
        LocationRequestInternal legacyRequest = null;
        String tag = null;
        String packageName = null;
        int numUpdates = 0;
        int priority = 0;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int fieldHeader = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, and only those select the
            // field.
            switch ((char) fieldHeader) {
                case 1:
                    versionCode = b_2.p(parcel, fieldHeader);
                    break;
                case 2:
                    priority = b_2.p(parcel, fieldHeader);
                    break;
                case 3:
                    tag = b_2.d(parcel, fieldHeader);
                    break;
                case 4:
                    packageName = b_2.d(parcel, fieldHeader);
                    break;
                case 5:
                    numUpdates = b_2.p(parcel, fieldHeader);
                    break;
                case 6:
                    moduleId = b_2.d(parcel, fieldHeader);
                    break;
                case 7:
                    legacyRequest = (LocationRequestInternal) b_2.c(parcel, fieldHeader, LocationRequestInternal.CREATOR);
                    break;
                case 8:
                    clients = b_2.h(parcel, fieldHeader, y5.d_2.CREATOR);
                    break;
                default:
                    // Unknown field ids are passed to b_2.t instead of failing the whole read.
                    b_2.t(parcel, fieldHeader);
                    break;
            }
        }
        b_2.i(parcel, end);
        // The constructor takes moduleId before numUpdates, while their field ids run 5 for
        // numUpdates and then 6 for moduleId.
        return new LocationRequestInternal(versionCode, priority, tag, packageName, moduleId, numUpdates, clients, legacyRequest);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationRequestInternal[size];
    }
}
