// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

public class cb1 {
    public cb1(db1 source, ArrayList list) { throw new UnsupportedOperationException("stand-in"); }
}
