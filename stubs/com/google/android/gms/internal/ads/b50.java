// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

public class b50 {
    public boolean h;

    public void b() { throw new UnsupportedOperationException("stand-in"); }

    public void c(String event) { throw new UnsupportedOperationException("stand-in"); }

    public void g() { throw new UnsupportedOperationException("stand-in"); }
}
