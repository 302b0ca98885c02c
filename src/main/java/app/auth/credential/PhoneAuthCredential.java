/*
 * Holds a phone sign-in credential in one of two forms, session info with an SMS code or a
 * temporary proof with a phone number, plus an autoRetrieved flag. The constructor rejects any set
 * of values with neither pair complete, clone rebuilds through that same check, and writeToParcel
 * stores the fields under safe-parcel ids 1, 2, 4, 5 and 6.
 */
package app.auth.credential;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.util2.Preconditions;

public final class PhoneAuthCredential extends AuthCredential implements Cloneable {
    public static final Parcelable.Creator<PhoneAuthCredential> CREATOR = new PhoneAuthCredentialCreator();
    /**
     * Not final, unlike the other fields, so it can change after construction; clone copies its
     * current value.
     */
    public boolean autoRetrieved;
    public final String phoneNumber;
    @Nullable
    public final String sessionInfo;
    @Nullable
    public final String smsCode;
    @Nullable
    public final String temporaryProof;

    @Override
    public final Object clone() {
        // clone goes through the constructor rather than super.clone, so the copy is checked
        // again.
        String sessionInfo = this.sessionInfo;
        String smsCode = this.smsCode;
        String temporaryProof = this.temporaryProof;
        boolean autoRetrieved = this.autoRetrieved;
        return new PhoneAuthCredential(sessionInfo, smsCode, temporaryProof, this.phoneNumber, autoRetrieved);
    }

    public PhoneAuthCredential(@Nullable String sessionInfo, @Nullable String smsCode, @Nullable String temporaryProof, @Nullable String phoneNumber, boolean autoRetrieved) {
        boolean fallback = false;
        // Passes if sessionInfo and smsCode are both non-empty, or else if temporaryProof and
        // phoneNumber are; ("s", "123", null, null) passes by the first pair, while ("s", null,
        // "p", null) fails both. fallback is always false.
        Preconditions.checkArgument("Cannot create PhoneAuthCredential without either sessionInfo + smsCode or temporary proof + phoneNumber.", !TextUtils.isEmpty(sessionInfo) && !TextUtils.isEmpty(smsCode) ? true : !TextUtils.isEmpty(temporaryProof) && !TextUtils.isEmpty(phoneNumber) ? true : fallback);
        this.sessionInfo = sessionInfo;
        this.smsCode = smsCode;
        this.temporaryProof = temporaryProof;
        this.autoRetrieved = autoRetrieved;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.sessionInfo, false);
        SafeParcelWriter.writeString(parcel, 2, this.smsCode, false);
        // Id 3 is not written; ids run 1, 2, 4, 5, 6.
        SafeParcelWriter.writeString(parcel, 4, this.temporaryProof, false);
        SafeParcelWriter.writeBoolean(parcel, 5, this.autoRetrieved);
        SafeParcelWriter.writeString(parcel, 6, this.phoneNumber, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
