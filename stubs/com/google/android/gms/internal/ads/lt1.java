// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

public class lt1 {
    public lt1() { throw new UnsupportedOperationException("stand-in"); }

    public void O(Object element) { throw new UnsupportedOperationException("stand-in"); }

    public nu1 R() { throw new UnsupportedOperationException("stand-in"); }
}
