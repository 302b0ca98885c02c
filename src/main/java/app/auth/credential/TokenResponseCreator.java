/*
 * Rebuilds a TokenResponse from a Parcel: ids 1 and 2 are strings, id 3 is a long, id 4 is a
 * nested t0_2 built with its CREATOR, and other ids are skipped. Absent values keep null or zero
 * and go to the constructor in the order str, str2, time, tokenInfo, which differs from the id
 * order.
 */
package app.auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.firebase_auth_api.t0_2;

public final class TokenResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        t0_2 tokenInfo = null;
        long time = 0;
        while (parcel.dataPosition() < objectEnd) {
            int fieldHeader = parcel.readInt();
            char id = (char) fieldHeader;
            if (id == 1) {
                str = SafeParcelReader.createString(parcel, fieldHeader);
            } else if (id == 2) {
                str2 = SafeParcelReader.createString(parcel, fieldHeader);
            } else if (id == 3) {
                // A parcel with only ids 1 and 4 leaves time at 0.
                time = SafeParcelReader.readLong(parcel, fieldHeader);
            } else if (id != 4) {
                SafeParcelReader.skipUnknownField(parcel, fieldHeader);
            } else {
                tokenInfo = SafeParcelReader.createParcelable(parcel, fieldHeader, t0_2.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        return new TokenResponse(str, str2, time, tokenInfo);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TokenResponse[i];
    }
}
