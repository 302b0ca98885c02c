// Stand-in (declarations only) for an obfuscated Firebase Auth internal class, used by unreachable code.
package com.google.android.gms.internal.firebase_auth_api;

public interface yc_2 {
    String zza_2() throws org.json.JSONException;
}
