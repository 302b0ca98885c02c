// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

public class lh1 extends Exception {
    public lh1(String message, Throwable cause) { throw new UnsupportedOperationException("stand-in"); }
}
