/*
 * Carries the values of a third-party sign-in as a SocialCredential: a provider id, ID and access
 * tokens, a v0_2 credential, a pending token, a tenant id and a display name. writeToParcel stores
 * them as safe-parcel ids 1 to 7, the numbering OAuthCredentialCreator reads back. copyCredential
 * builds a new instance from the same field values.
 */
package app.auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.firebase_auth_api.v0_2;

public final class OAuthCredential extends SocialCredential {
    public static final Parcelable.Creator<OAuthCredential> CREATOR = new OAuthCredentialCreator();
    public final String accessToken;
    public final String displayName;
    public final String idToken;
    public final String pendingToken;
    public final String providerId;
    public final String tenantId;
    public final v0_2 webCredential;

    public OAuthCredential(String providerId, String idToken, String accessToken, v0_2 webCredential, String pendingToken, String tenantId, String displayName) {
        // A null provider id is stored as an empty string, so providerId is never null; every
        // other field may be null.
        this.providerId = providerId == null ? "" : providerId;
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.webCredential = webCredential;
        this.pendingToken = pendingToken;
        this.tenantId = tenantId;
        this.displayName = displayName;
    }

    /**
     * Sets only the v0_2 value, with every string null and so providerId empty; a null argument
     * throws NullPointerException instead.
     */
    public static OAuthCredential fromWebSignInCredential(v0_2 webCredential) {
        if (webCredential != null) {
            return new OAuthCredential(null, null, null, webCredential, null, null, null);
        }
        throw new NullPointerException("Must specify a non-null webSignInCredential");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        // With writeNull false, a null value writes no field, so the creator leaves it null; these
        // ids must match its cases, or a value comes back null.
        SafeParcelWriter.writeString(parcel, 1, this.providerId, false);
        SafeParcelWriter.writeString(parcel, 2, this.idToken, false);
        SafeParcelWriter.writeString(parcel, 3, this.accessToken, false);
        SafeParcelWriter.writeParcelable(parcel, 4, this.webCredential, flags, false);
        SafeParcelWriter.writeString(parcel, 5, this.pendingToken, false);
        SafeParcelWriter.writeString(parcel, 6, this.tenantId, false);
        SafeParcelWriter.writeString(parcel, 7, this.displayName, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    @Override
    public final AuthCredential copyCredential() {
        return new OAuthCredential(this.providerId, this.idToken, this.accessToken, this.webCredential, this.pendingToken, this.tenantId, this.displayName);
    }
}
