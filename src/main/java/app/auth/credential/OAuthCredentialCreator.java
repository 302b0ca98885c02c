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
        int objectEnd = ParcelHelper.readHeader(parcel);
        String providerId = null;
        String idToken = null;
        String accessToken = null;
        v0_2 webCredential = null;
        String pendingToken = null;
        String tenantId = null;
        String displayName = null;
        // Runs until the end position returned by readHeader. Absent ids stay null, and a repeated
        // id keeps its last value.
        while (parcel.dataPosition() < objectEnd) {
            int fieldHeader = parcel.readInt();
            // Only the low 16 bits of the header select the case; the full header is handed to the
            // reader.
            switch ((char) fieldHeader) {
                case 1:
                    providerId = ParcelHelper.readString(parcel, fieldHeader);
                    break;
                case 2:
                    idToken = ParcelHelper.readString(parcel, fieldHeader);
                    break;
                case 3:
                    accessToken = ParcelHelper.readString(parcel, fieldHeader);
                    break;
                case 4:
                    webCredential = ParcelHelper.readParcelable(parcel, fieldHeader, v0_2.CREATOR);
                    break;
                case 5:
                    pendingToken = ParcelHelper.readString(parcel, fieldHeader);
                    break;
                case 6:
                    tenantId = ParcelHelper.readString(parcel, fieldHeader);
                    break;
                case 7:
                    displayName = ParcelHelper.readString(parcel, fieldHeader);
                    break;
                default:
                    // Unknown ids are skipped, not treated as errors.
                    ParcelHelper.skipUnknownField(parcel, fieldHeader);
                    break;
            }
        }
        ParcelHelper.finishHeader(parcel, objectEnd);
        return new OAuthCredential(providerId, idToken, accessToken, webCredential, pendingToken, tenantId, displayName);
    }

    @Override
    public final Object[] newArray(int i) {
        return new OAuthCredential[i];
    }
}
