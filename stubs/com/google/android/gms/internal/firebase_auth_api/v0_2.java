// Stand-in (declarations only) for an obfuscated Firebase Auth internal class, used by unreachable code.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public class v0_2 implements Parcelable {
    public static Parcelable.Creator<v0_2> CREATOR;

    public v0_2(String idToken, String accessToken, String providerId, String secret, String authCode, String tenantId, String nonce, String pendingToken) { throw new UnsupportedOperationException("stand-in"); }

    @Override
    public int describeContents() { throw new UnsupportedOperationException("stand-in"); }

    @Override
    public void writeToParcel(Parcel parcel, int flags) { throw new UnsupportedOperationException("stand-in"); }
}
