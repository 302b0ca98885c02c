// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

public interface cs2 {
    nu1 b(int rendererIndex, tj0 group, int[] supports);
}
