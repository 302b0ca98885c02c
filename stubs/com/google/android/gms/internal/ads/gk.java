// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class gk {
    public static vj E3;
    public static vj n1;
    public static vj n3;
    public static vj o3;
    public static vj w8;

    public static void a(Context context) { throw new UnsupportedOperationException("stand-in"); }
}
