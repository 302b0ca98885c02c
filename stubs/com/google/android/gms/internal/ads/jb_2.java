// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class jb_2 {
    public static jb_2 i(Context context, String adUnit, boolean refresh, Object config) { throw new UnsupportedOperationException("stand-in"); }

    public void m() { throw new UnsupportedOperationException("stand-in"); }
}
