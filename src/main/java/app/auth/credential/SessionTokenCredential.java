/*
 * Wraps one provider token, checked with checkNotEmpty, as an AuthCredential and writes it as
 * safe-parcel field 1 with no other fields; SessionTokenCredentialCreator is its CREATOR.
 */
package app.auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.util2.Preconditions;

public final class SessionTokenCredential extends AuthCredential {
    public static final Parcelable.Creator<SessionTokenCredential> CREATOR = new SessionTokenCredentialCreator();
    @NonNull
    public final String providerToken;

    public SessionTokenCredential(@NonNull String providerToken) {
        Preconditions.checkNotEmpty(providerToken);
        this.providerToken = providerToken;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The start position must be handed to finishObjectHeader so that the header records the
        // object's length.
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.providerToken, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
