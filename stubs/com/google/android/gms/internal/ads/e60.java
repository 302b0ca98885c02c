// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

public class e60 {
    public Object d;
    public Object e;
    public Loader c;

    public interface Loader {
        Object u(Object first, Object second, e60 request);
    }
}
