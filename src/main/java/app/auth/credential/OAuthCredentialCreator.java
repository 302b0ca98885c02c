package app.auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.v0_2;

import app.parcel.ParcelHelper;

/**
 * Reads ids 1 to 7 as OAuthCredential writes them and passes them to its constructor by position,
 * so id 4 becomes webCredential.
 */
public final class OAuthCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelHelper.readHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        v0_2 webCredential = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        // Runs until the end position returned by readHeader. Absent ids stay null, and a repeated
        // id keeps its last value.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // Only the low 16 bits of the header select the case; the full header is handed to the
            // reader.
            switch ((char) readInt) {
                case 1:
                    str = ParcelHelper.readString(parcel, readInt);
                    break;
                case 2:
                    str2 = ParcelHelper.readString(parcel, readInt);
                    break;
                case 3:
                    str3 = ParcelHelper.readString(parcel, readInt);
                    break;
                case 4:
                    webCredential = ParcelHelper.readParcelable(parcel, readInt, v0_2.CREATOR);
                    break;
                case 5:
                    str4 = ParcelHelper.readString(parcel, readInt);
                    break;
                case 6:
                    str5 = ParcelHelper.readString(parcel, readInt);
                    break;
                case 7:
                    str6 = ParcelHelper.readString(parcel, readInt);
                    break;
                default:
                    // Unknown ids are skipped, not treated as errors.
                    ParcelHelper.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelHelper.finishHeader(parcel, validateObjectHeader);
        return new OAuthCredential(str, str2, str3, webCredential, str4, str5, str6);
    }

    @Override
    public final Object[] newArray(int i) {
        return new OAuthCredential[i];
    }
}
