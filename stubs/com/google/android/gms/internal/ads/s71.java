// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

public class s71 {
    public Holder e;

    public static class Holder {
        public Listeners d;
    }

    public static class Listeners {
        public Listener c;
    }

    public interface Listener {
        void b(client.AdErrorInfo error);
    }
}
