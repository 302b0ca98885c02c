package app.util2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import parcel.ParcelHelper;

/**
 * Rebuilds a ResultHolder from a field-tagged parcel; newArray also yields ResultHolder arrays.
 */
public final class ListHolderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelHelper.readObjectEnd(parcel);
        ArrayList arrayList = null;
        int n = 0;
        // Fields may come in any order; a repeated id keeps its last value, and an absent one
        // leaves n at 0 or the list null.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id
            switch ((char)header) {
                default: {
                    ParcelHelper.skipUnknownField(parcel, header);
                    break;
                }
                case 2: {
                    arrayList = ParcelHelper.createTypedList(parcel, header, MapOptions.CREATOR);
                    break;
                }
                case 1: {
                    n = ParcelHelper.readInt(parcel, header);
                    break;
                }
            }
        }
        // Checks the read stopped exactly at the recorded end.
        ParcelHelper.ensureAtEnd(parcel, end);
        return new ResultHolder(n, arrayList);
    }

    @Override
    public final Object[] newArray(int n) {
        return new ResultHolder[n];
    }
}
