// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

import java.util.Map;

public class v61 {
    public Map c;
    public Object e;

    public rt1 a() { throw new UnsupportedOperationException("stand-in"); }
}
