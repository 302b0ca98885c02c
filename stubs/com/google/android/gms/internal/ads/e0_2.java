// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

public interface e0_2 {
    void b(int length, ug1 data);

    void c(long timeUs, int flags, int size, int offset, Object cryptoData);
}
