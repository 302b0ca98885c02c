// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

public class jq {
    public jq(int kind) { throw new UnsupportedOperationException("stand-in"); }
}
