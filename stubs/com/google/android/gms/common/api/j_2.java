// Stand-in (declarations only) for an obfuscated Google Play services internal class, used by unreachable code.
package com.google.android.gms.common.api;

import com.google.android.gms.common.api.Status;

public interface j_2 {
    Status d0();
}
