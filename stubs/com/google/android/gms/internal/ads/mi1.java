// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

public class mi1 {
    public static void a(Object target, boolean value) { throw new UnsupportedOperationException("stand-in"); }
}
