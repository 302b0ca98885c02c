// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

public interface py0 {
    void c(int code, long startMillis);

    void d(String detail, long startMillis, int code);
}
