/*
 * Rebuilds an EmailPasswordCredential from a Parcel, reading id 1 as the identifier and id 2 as
 * the secret and skipping every other id.
 */
package app.auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        String identifier = null;
        String secret = null;
        while (parcel.dataPosition() < objectEnd) {
            int fieldHeader = parcel.readInt();
            char id = (char) fieldHeader;
            if (id == 1) {
                identifier = SafeParcelReader.createString(parcel, fieldHeader);
            } else if (id != 2) {
                SafeParcelReader.skipUnknownField(parcel, fieldHeader);
            } else {
                secret = SafeParcelReader.createString(parcel, fieldHeader);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        // A missing field is passed as null, which the constructor's checkNotEmpty then receives.
        return new EmailPasswordCredential(identifier, secret);
    }

    @Override
    public final Object[] newArray(int i) {
        return new EmailPasswordCredential[i];
    }
}
