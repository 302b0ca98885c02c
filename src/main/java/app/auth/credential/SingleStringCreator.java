/*
 * Reads a SingleTokenCredential from a Parcel in which only field id 1 is used: it is read as the
 * token string, every other id is skipped, and the read must end at the object's end before the
 * constructor is called.
 */
package app.auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SingleStringCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        String token = null;
        while (parcel.dataPosition() < objectEnd) {
            int fieldHeader = parcel.readInt();
            // Every other id is skipped, and token stays null if id 1 never appears.
            if (((char) fieldHeader) != 1) {
                SafeParcelReader.skipUnknownField(parcel, fieldHeader);
            } else {
                token = SafeParcelReader.createString(parcel, fieldHeader);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        return new SingleTokenCredential(token);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of the given size with null entries, as Parcelable.Creator requires.
        return new SingleTokenCredential[i];
    }
}
