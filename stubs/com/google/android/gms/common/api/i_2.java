// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.common.api;

import com.google.android.gms.internal.ads.c20;
import com.google.android.gms.internal.ads.xu2;

public class i_2 {
    public i_2(int kind) { throw new UnsupportedOperationException("stand-in"); }

    public c20 c(xu2 source, com.google.android.gms.internal.ads.i_2 fallback) { throw new UnsupportedOperationException("stand-in"); }
}
