// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

public class x50 {
    public Volume b;
    public e70 h;

    public static class Volume {
        public boolean c;
        public boolean e;
        public float f;
    }
}
