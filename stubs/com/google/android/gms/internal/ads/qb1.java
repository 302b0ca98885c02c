// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

public class qb1 {
    public static void d(String tag, String message) { throw new UnsupportedOperationException("stand-in"); }
}
