package app.auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelHelper;

import com.google.android.gms.internal.firebase_auth_api.t0_2;

/**
 * Rebuilds a TokenResponse from a parcel by field id. Ids 1 and 2 are strings, id 3 is a long and
 * id 4 is a t0_2.
 */
public final class TokenResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelHelper.readHeader(parcel);
        String str = null;
        String str2 = null;
        t0_2 tokenInfo = null;
        long j = 0;
        // Absent ids keep their defaults (null or 0), and a repeated id overwrites the earlier
        // value.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // The cast keeps the low 16 bits of the header as the field id; the whole header still
            // goes to each reader.
            char c = (char) readInt;
            if (c == 1) {
                str = ParcelHelper.readString(parcel, readInt);
            } else if (c == 2) {
                str2 = ParcelHelper.readString(parcel, readInt);
            } else if (c == 3) {
                j = ParcelHelper.readLong(parcel, readInt);
            } else if (c != 4) {
                ParcelHelper.skipUnknownField(parcel, readInt);
            } else {
                tokenInfo = ParcelHelper.readParcelable(parcel, readInt, t0_2.CREATOR);
            }
        }
        ParcelHelper.finishHeader(parcel, validateObjectHeader);
        return new TokenResponse(str, str2, j, tokenInfo);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TokenResponse[i];
    }
}
