// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

public class y61 {
    public String a;
    public boolean b;
    public boolean c;
    public Object d;
}
