// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

public class ww1 {
    public bx1 a(Object executor, ci0 combiner) { throw new UnsupportedOperationException("stand-in"); }
}
