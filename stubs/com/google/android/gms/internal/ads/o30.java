// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

public class o30 {
    public static void b(String message) { throw new UnsupportedOperationException("stand-in"); }

    public static void e(String message, Throwable thrown) { throw new UnsupportedOperationException("stand-in"); }

    public static void g(String message) { throw new UnsupportedOperationException("stand-in"); }

    public static void h(String message, Throwable thrown) { throw new UnsupportedOperationException("stand-in"); }
}
