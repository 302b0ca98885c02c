// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

public interface qj1 {
    Object zza_2(Object input) throws lh1;
}
