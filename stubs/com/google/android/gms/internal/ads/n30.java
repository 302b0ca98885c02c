// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

public class n30 {
    public n30() { throw new UnsupportedOperationException("stand-in"); }

    public static boolean c() { throw new UnsupportedOperationException("stand-in"); }

    public void d(String name, l30 event) { throw new UnsupportedOperationException("stand-in"); }
}
