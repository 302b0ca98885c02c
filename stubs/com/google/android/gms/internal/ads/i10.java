// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

import java.util.Map;

public interface i10 {
    State zza();

    void a(String url, Map params, int source);

    class State {
        public boolean f;
    }
}
