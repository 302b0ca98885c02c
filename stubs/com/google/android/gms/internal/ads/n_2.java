// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

public class n_2 {
    public n_2(long[] sampleNumbers, long[] offsets) { throw new UnsupportedOperationException("stand-in"); }
}
