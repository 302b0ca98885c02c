// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

public class su1 {
    public static su1 g;
    public tt1 a;

    public tt1 c() { throw new UnsupportedOperationException("stand-in"); }
}
