// Stand-in (declarations only) for a Tink crypto internal class, used by unreachable code.
package com.google.android.gms.internal.firebase_auth_api;

public class ma_2 implements oa_2 {
    public ma_2(int keyLength) { throw new UnsupportedOperationException("stand-in"); }
}
