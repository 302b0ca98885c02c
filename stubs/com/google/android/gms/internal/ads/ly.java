// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

import java.util.List;

public class ly {
    public boolean a;
    public List b;

    public ly(boolean enabled, List urls) { throw new UnsupportedOperationException("stand-in"); }
}
