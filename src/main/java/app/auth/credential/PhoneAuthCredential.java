package app.auth.credential;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.o_2;

import app.util2.Preconditions;

/**
 * Valid only with sessionInfo plus smsCode, or temporaryProof plus phoneNumber, where both members
 * of a pair are non-empty.
 */
public final class PhoneAuthCredential extends AuthCredential implements Cloneable {
    public static final Parcelable.Creator<PhoneAuthCredential> CREATOR = new PhoneAuthCredentialCreator();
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
        // Copies through the constructor, so the pair rule is checked again and the current
        // autoRetrieved value is kept.
        String str = this.sessionInfo;
        String str2 = this.smsCode;
        String str3 = this.temporaryProof;
        boolean z = this.autoRetrieved;
        return new PhoneAuthCredential(str, str2, str3, this.phoneNumber, z);
    }

    public PhoneAuthCredential(@Nullable String str, @Nullable String str2, @Nullable String str3, @Nullable String str4, boolean z) {
        boolean z2 = false;
        // Example: ("s", "123", null, null) passes. (null, "123", "p", null) fails because neither
        // pair is complete.
        Preconditions.checkArgument("Cannot create PhoneAuthCredential without either sessionInfo + smsCode or temporary proof + phoneNumber.", !TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2) ? true : !TextUtils.isEmpty(str3) && !TextUtils.isEmpty(str4) ? true : z2);
        this.sessionInfo = str;
        this.smsCode = str2;
        this.temporaryProof = str3;
        this.autoRetrieved = z;
        this.phoneNumber = str4;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int P = o_2.P(parcel, 20293);
        o_2.I(parcel, 1, this.sessionInfo);
        o_2.I(parcel, 2, this.smsCode);
        // Id 3 is never written. Ids, not order, identify fields, so existing ids must not be
        // renumbered.
        o_2.I(parcel, 4, this.temporaryProof);
        o_2.w(parcel, 5, this.autoRetrieved);
        o_2.I(parcel, 6, this.phoneNumber);
        o_2.U(parcel, P);
    }
}
