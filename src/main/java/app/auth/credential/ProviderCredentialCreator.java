package app.auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelHelper;

/**
 * Builds a ProviderCredential. Ids 1 to 4 are strings in constructor order, and id 5 is the
 * boolean.
 */
public final class ProviderCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelHelper.readHeader(parcel);
        String email = null;
        String password = null;
        String link = null;
        String tenantId = null;
        // Stays false when id 5 is absent.
        boolean anonymous = false;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 1) {
                email = ParcelHelper.readString(parcel, readInt);
            } else if (c == 2) {
                password = ParcelHelper.readString(parcel, readInt);
            } else if (c == 3) {
                link = ParcelHelper.readString(parcel, readInt);
            } else if (c == 4) {
                tenantId = ParcelHelper.readString(parcel, readInt);
            } else if (c != 5) {
                // Any id outside 1 to 5 is skipped.
                ParcelHelper.skipUnknownField(parcel, readInt);
            } else {
                anonymous = ParcelHelper.readBoolean(parcel, readInt);
            }
        }
        // Called only after the position has reached the end from readHeader.
        ParcelHelper.finishHeader(parcel, validateObjectHeader);
        return new ProviderCredential(email, password, link, tenantId, anonymous);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ProviderCredential[i];
    }
}
