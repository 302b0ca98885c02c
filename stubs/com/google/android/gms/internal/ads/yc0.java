// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

public class yc0 {
    public Holder a;

    public static class Holder {
        public Listener d;
    }

    public interface Listener {
        void b();
    }
}
