// Stand-in (declarations only) for an obfuscated Firebase Auth internal class, used by unreachable code.
package com.google.android.gms.internal.firebase_auth_api;

public class o_2 {
    public static o_2 a() { throw new UnsupportedOperationException("stand-in"); }

    public String b() { throw new UnsupportedOperationException("stand-in"); }
}
