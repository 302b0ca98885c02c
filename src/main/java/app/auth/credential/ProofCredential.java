/*
 * Wraps one session token, checked with checkNotEmpty, as an AuthCredential and writes it as
 * safe-parcel field 1, the only field; ProofCredentialCreator is its CREATOR.
 */
package app.auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.util2.Preconditions;

public final class ProofCredential extends AuthCredential {
    public static final Parcelable.Creator<ProofCredential> CREATOR = new ProofCredentialCreator();
    @NonNull
    public final String sessionToken;

    public ProofCredential(@NonNull String sessionToken) {
        // The check runs before the assignment, so the final field only ever holds a value that
        // passed it.
        Preconditions.checkNotEmpty(sessionToken);
        this.sessionToken = sessionToken;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.sessionToken, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
