// Stand-in (declarations only) for a Tink crypto internal class, used by unreachable code.
package com.google.android.gms.internal.firebase_auth_api;

public class xa_2 implements sa_2 {
    public static xa_2 a(int curve) { throw new UnsupportedOperationException("stand-in"); }
}
