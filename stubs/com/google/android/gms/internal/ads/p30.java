// Stand-in (declarations only) for a Tink crypto internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

public class p30 {
    public static boolean e(int level) { throw new UnsupportedOperationException("stand-in"); }
}
