// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

import java.util.Map;

public class rt1 extends su1 {
    public static su1 b(Map map) { throw new UnsupportedOperationException("stand-in"); }
}
