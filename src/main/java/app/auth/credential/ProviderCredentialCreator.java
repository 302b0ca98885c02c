/*
 * Reads a ProviderCredential back from a Parcel: string ids 1 to 4 fill email, password, link and
 * tenant id, id 5 fills the anonymous flag, and any other id is skipped. Missing strings stay null
 * and a missing flag stays false, and all five values go to the constructor in that order.
 */
package app.auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ProviderCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        String email = null;
        String password = null;
        String link = null;
        String tenantId = null;
        boolean anonymous = false;
        while (parcel.dataPosition() < objectEnd) {
            int fieldHeader = parcel.readInt();
            char id = (char) fieldHeader;
            if (id == 1) {
                email = SafeParcelReader.createString(parcel, fieldHeader);
            } else if (id == 2) {
                password = SafeParcelReader.createString(parcel, fieldHeader);
            } else if (id == 3) {
                link = SafeParcelReader.createString(parcel, fieldHeader);
            } else if (id == 4) {
                tenantId = SafeParcelReader.createString(parcel, fieldHeader);
            } else if (id != 5) {
                SafeParcelReader.skipUnknownField(parcel, fieldHeader);
            } else {
                anonymous = SafeParcelReader.readBoolean(parcel, fieldHeader);
            }
        }
        // Called only after the position has reached the end from validateObjectHeader.
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        return new ProviderCredential(email, password, link, tenantId, anonymous);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ProviderCredential[i];
    }
}
