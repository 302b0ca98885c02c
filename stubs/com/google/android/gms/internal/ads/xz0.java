// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public class xz0 {
    public xz0(h01 response, JSONObject request, hz source) { throw new UnsupportedOperationException("stand-in"); }
}
