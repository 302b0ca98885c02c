// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

public class ay0 {
    public bx1 a;
    public Object b;
    public boolean c;
    public Listener f;
    public String g;
    public int h;

    public interface Listener {
        void q();
    }
}
