package app.auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelHelper;

/**
 * Reads a SingleTokenCredential from one string field with id 1.
 */
public final class SingleStringCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelHelper.readHeader(parcel);
        String str = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // Every other id is skipped, and str stays null if id 1 never appears.
            if (((char) readInt) != 1) {
                ParcelHelper.skipUnknownField(parcel, readInt);
            } else {
                str = ParcelHelper.readString(parcel, readInt);
            }
        }
        ParcelHelper.finishHeader(parcel, validateObjectHeader);
        return new SingleTokenCredential(str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SingleTokenCredential[i];
    }
}
