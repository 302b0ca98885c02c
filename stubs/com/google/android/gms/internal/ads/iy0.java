// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

public class iy0 {
    public iy0(int code) { throw new UnsupportedOperationException("stand-in"); }
}
