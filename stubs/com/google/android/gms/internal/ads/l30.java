// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

import java.util.Map;

public class l30 {
    public l30(String url, String method, Map headers, byte[] body) { throw new UnsupportedOperationException("stand-in"); }
}
