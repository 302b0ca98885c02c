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
        int objectEnd = ParcelHelper.readHeader(parcel);
        String token = null;
        while (parcel.dataPosition() < objectEnd) {
            int fieldHeader = parcel.readInt();
            // Every other id is skipped, and token stays null if id 1 never appears.
            if (((char) fieldHeader) != 1) {
                ParcelHelper.skipUnknownField(parcel, fieldHeader);
            } else {
                token = ParcelHelper.readString(parcel, fieldHeader);
            }
        }
        ParcelHelper.finishHeader(parcel, objectEnd);
        return new SingleTokenCredential(token);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SingleTokenCredential[i];
    }
}
