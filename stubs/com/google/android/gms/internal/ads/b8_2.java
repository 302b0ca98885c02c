// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

public class b8_2 {
    public b8_2(s8_2 cache, Object network) { throw new UnsupportedOperationException("stand-in"); }

    public void a(Object request) { throw new UnsupportedOperationException("stand-in"); }

    public void c() { throw new UnsupportedOperationException("stand-in"); }
}
