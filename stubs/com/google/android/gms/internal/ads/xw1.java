// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class xw1 implements bx1 {
    public xw1(Object value) { throw new UnsupportedOperationException("stand-in"); }

    @Override
    public void b(Runnable listener, Executor executor) { throw new UnsupportedOperationException("stand-in"); }
}
