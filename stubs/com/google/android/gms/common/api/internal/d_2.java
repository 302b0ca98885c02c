// Stand-in (declarations only) for an obfuscated Google Play services internal class, used by unreachable code.
package com.google.android.gms.common.api.internal;

public interface d_2 {
}
