// Stand-in (declarations only) for an obfuscated Google Play services internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

public class d21 {
    public static wrapper.ObjectWrapper c(android.os.Parcel reply) { throw new UnsupportedOperationException("stand-in"); }
}
