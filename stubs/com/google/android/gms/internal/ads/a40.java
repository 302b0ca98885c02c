// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class a40 {
    public static a40 a;
    public static Executor f;

    public bx1 w0(Object task) { throw new UnsupportedOperationException("stand-in"); }
}
