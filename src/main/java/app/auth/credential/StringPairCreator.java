package app.auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelHelper;

/**
 * Reads an EmailPasswordCredential. Id 1 is the identifier and id 2 the secret, matching its
 * writeToParcel.
 */
public final class StringPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelHelper.readHeader(parcel);
        String str = null;
        String str2 = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 1) {
                str = ParcelHelper.readString(parcel, readInt);
            } else if (c != 2) {
                // Ids other than 1 and 2 go to skipUnknownField instead of failing the read.
                ParcelHelper.skipUnknownField(parcel, readInt);
            } else {
                str2 = ParcelHelper.readString(parcel, readInt);
            }
        }
        ParcelHelper.finishHeader(parcel, validateObjectHeader);
        // An absent id reaches the constructor as null, where it meets checkNotEmpty.
        return new EmailPasswordCredential(str, str2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new EmailPasswordCredential[i];
    }
}
