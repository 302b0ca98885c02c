// Stand-in (declarations only) for an obfuscated Firebase Auth internal class, used by unreachable code.
package com.google.android.gms.internal.firebase_auth_api;

public interface v_2 {
    void zza(String value);

    void zzb(Object response);
}
