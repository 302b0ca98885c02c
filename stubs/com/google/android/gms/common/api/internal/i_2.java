// Stand-in (declarations only) for an obfuscated Google Play services internal class, used by unreachable code.
package com.google.android.gms.common.api.internal;

public class i_2 {
    public volatile Object b;
    public volatile a_2 c;

    public void a(b_2 notifier) { throw new UnsupportedOperationException("stand-in"); }

    public static class a_2 {
    }

    public interface b_2 {
        void a(Object listener);

        void b();
    }
}
