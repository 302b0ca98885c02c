// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

public class lu0 {
    public Object a;
    public Holder b;

    public static class Holder {
        public Listener a;
    }

    public interface Listener {
        void a(Object value, boolean flag);
    }
}
