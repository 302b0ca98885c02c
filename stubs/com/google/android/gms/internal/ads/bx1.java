// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public interface bx1 {
    void b(Runnable listener, Executor executor);
}
