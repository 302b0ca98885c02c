/*
 * Holds a non-empty identifier and secret as an AuthCredential and writes them to a Parcel as
 * safe-parcel fields 1 and 2, the same ids StringPairCreator reads to call this constructor again.
 */
package app.auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.util2.Preconditions;

public final class EmailPasswordCredential extends AuthCredential {
    public static final Parcelable.Creator<EmailPasswordCredential> CREATOR = new StringPairCreator();
    @NonNull
    public final String identifier;
    @NonNull
    public final String secret;

    /**
     * Both values pass checkNotEmpty before they are stored, including when StringPairCreator
     * passes null for a missing field.
     */
    public EmailPasswordCredential(@NonNull String identifier, @NonNull String secret) {
        Preconditions.checkNotEmpty(identifier);
        this.identifier = identifier;
        Preconditions.checkNotEmpty(secret);
        this.secret = secret;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned start position must be handed to finishObjectHeader so that the object's
        // length can be written into its header.
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.identifier, false);
        SafeParcelWriter.writeString(parcel, 2, this.secret, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
