// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

import java.util.Map;

public class h01 {
    public int a;
    public Map b;
    public String c;
    public long d;

    public h01() { throw new UnsupportedOperationException("stand-in"); }
}
