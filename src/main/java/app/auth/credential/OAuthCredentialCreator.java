/*
 * Rebuilds an OAuthCredential from a Parcel written by OAuthCredential.writeToParcel. It reads
 * field headers until the object's end, maps ids 1 to 7 to the constructor's seven arguments in
 * order and skips any other id. It checks that reading stopped at the end, then calls the
 * constructor, which turns a missing provider id into an empty string.
 */
package app.auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.firebase_auth_api.v0_2;

public final class OAuthCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        String providerId = null;
        String idToken = null;
        String accessToken = null;
        v0_2 webCredential = null;
        String pendingToken = null;
        String tenantId = null;
        String displayName = null;
        // Runs until the end position returned by validateObjectHeader. Absent ids stay null, and a repeated
        // id keeps its last value.
        while (parcel.dataPosition() < objectEnd) {
            int fieldHeader = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, where safe-parcel stores the
            // field id; a header whose low half is 4, for example, takes the v0_2 case.
            switch ((char) fieldHeader) {
                case 1:
                    providerId = SafeParcelReader.createString(parcel, fieldHeader);
                    break;
                case 2:
                    idToken = SafeParcelReader.createString(parcel, fieldHeader);
                    break;
                case 3:
                    accessToken = SafeParcelReader.createString(parcel, fieldHeader);
                    break;
                case 4:
                    // The nested value is built with v0_2's own CREATOR from the bytes inside this
                    // field.
                    webCredential = SafeParcelReader.createParcelable(parcel, fieldHeader, v0_2.CREATOR);
                    break;
                case 5:
                    pendingToken = SafeParcelReader.createString(parcel, fieldHeader);
                    break;
                case 6:
                    tenantId = SafeParcelReader.createString(parcel, fieldHeader);
                    break;
                case 7:
                    displayName = SafeParcelReader.createString(parcel, fieldHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldHeader);
                    break;
            }
        }
        // Fails the read if the position is not exactly objectEnd, so a field length that overruns
        // the object is not accepted.
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        return new OAuthCredential(providerId, idToken, accessToken, webCredential, pendingToken, tenantId, displayName);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of the given size with null entries, as Parcelable.Creator requires.
        return new OAuthCredential[i];
    }
}
