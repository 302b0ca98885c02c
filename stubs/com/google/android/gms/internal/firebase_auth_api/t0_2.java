// Stand-in (declarations only) for an obfuscated Firebase Auth internal class, used by unreachable code.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcelable;

public abstract class t0_2 implements Parcelable {
    public static Parcelable.Creator<t0_2> CREATOR;
}
