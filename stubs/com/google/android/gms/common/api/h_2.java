// Stand-in (declarations only) for an obfuscated Google Play services internal class, used by unreachable code.
package com.google.android.gms.common.api;

import com.google.android.gms.common.api.Status;

public class h_2 extends b_2 {
    public h_2(Status status) {
        super(status);
    }
}
