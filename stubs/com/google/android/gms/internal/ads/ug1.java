// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

public class ug1 {
    public int b;
    public int c;

    public void e(int position) { throw new UnsupportedOperationException("stand-in"); }

    public void f(int bytes) { throw new UnsupportedOperationException("stand-in"); }

    public int h() { throw new UnsupportedOperationException("stand-in"); }

    public int m() { throw new UnsupportedOperationException("stand-in"); }

    public int n() { throw new UnsupportedOperationException("stand-in"); }

    public int p() { throw new UnsupportedOperationException("stand-in"); }

    public long s() { throw new UnsupportedOperationException("stand-in"); }
}
