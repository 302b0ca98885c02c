// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

public class ue_2 {
    public Object c;
    public boolean d;
    public boolean e;
    public Object f;
}
