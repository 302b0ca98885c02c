// Stand-in (declarations only) for a Tink crypto internal class, used by unreachable code.
package com.google.android.gms.internal.firebase_auth_api;

public class dg_2 {
    public int w() { throw new UnsupportedOperationException("stand-in"); }

    public int x() { throw new UnsupportedOperationException("stand-in"); }

    public int y() { throw new UnsupportedOperationException("stand-in"); }
}
