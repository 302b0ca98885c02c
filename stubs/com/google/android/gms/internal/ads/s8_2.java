// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

public class s8_2 {
    public s8_2(java.io.File directory) { throw new UnsupportedOperationException("stand-in"); }

    public s8_2(storage.CacheDirProvider directory) { throw new UnsupportedOperationException("stand-in"); }
}
