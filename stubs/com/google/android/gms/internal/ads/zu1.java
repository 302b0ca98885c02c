// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

import java.util.List;

public class zu1 {
    public static ww1 f(List futures) { throw new UnsupportedOperationException("stand-in"); }
}
