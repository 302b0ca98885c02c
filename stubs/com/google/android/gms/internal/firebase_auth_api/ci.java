// Stand-in (declarations only) for a Tink crypto internal class, used by unreachable code.
package com.google.android.gms.internal.firebase_auth_api;

public class ci {
    public Object a(String name, Object provider) { throw new UnsupportedOperationException("stand-in"); }
}
