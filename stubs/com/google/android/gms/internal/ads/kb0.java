// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

public interface kb0 {
    void q(Object value);

    void z(ss2 item);
}
