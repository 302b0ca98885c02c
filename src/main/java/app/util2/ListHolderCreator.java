package app.util2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a ResultHolder from a field-tagged parcel; newArray also yields ResultHolder arrays.
 */
public final class ListHolderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList list = null;
        int version = 0;
        // Fields may come in any order; a repeated id keeps its last value, and an absent one
        // leaves version at 0 or the list null.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id
            switch ((char)header) {
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
                case 2: {
                    list = SafeParcelReader.createTypedList(parcel, header, MapOptions.CREATOR);
                    break;
                }
                case 1: {
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                }
            }
        }
        // Checks the read stopped exactly at the recorded end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ResultHolder(version, list);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResultHolder[size];
    }
}
