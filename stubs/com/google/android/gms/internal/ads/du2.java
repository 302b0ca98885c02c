// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

public class du2 {
    public static void b(du2 listener, android.view.Display display) { throw new UnsupportedOperationException("stand-in"); }
}
