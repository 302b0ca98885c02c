// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

public class y91 {
    public tt0 b;
    public String c;
    public Settings d;

    public static class Settings {
        public String f;
    }
}
