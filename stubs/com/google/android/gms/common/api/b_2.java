// Stand-in (declarations only) for an obfuscated Google Play services internal class, used by unreachable code.
package com.google.android.gms.common.api;

import com.google.android.gms.common.api.Status;

public class b_2 extends Exception {
    public b_2(Status status) { throw new UnsupportedOperationException("stand-in"); }
}
