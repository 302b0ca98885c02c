// Stand-in (declarations only) for an obfuscated Firebase Auth internal class, used by unreachable code.
package com.google.android.gms.internal.firebase_auth_api;

public class li {
    public byte[] a;

    public static li a(byte[] bytes) { throw new UnsupportedOperationException("stand-in"); }
}
