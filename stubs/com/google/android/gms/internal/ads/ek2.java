// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

public interface ek2 {
    void m(float volume) throws java.io.IOException;
}
