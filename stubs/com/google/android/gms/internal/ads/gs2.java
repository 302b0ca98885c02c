// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

public class gs2 {
    public gs2(int rendererIndex, tj0 group, int trackIndex, wr2 params, int support, boolean withinViewport) { throw new UnsupportedOperationException("stand-in"); }
}
