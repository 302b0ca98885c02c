// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

import android.content.Context;

public interface r70 {
    void destroy();

    Context getContext();

    VersionInfo zzn();

    class VersionInfo {
        public String a;
    }
}
