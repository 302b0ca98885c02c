// Stand-in (declarations only) for an obfuscated Firebase Auth internal class, used by unreachable code.
package com.google.android.gms.internal.firebase_auth_api;

public class y7_2 {
    public static int h(int index, int size) { throw new UnsupportedOperationException("stand-in"); }
}
