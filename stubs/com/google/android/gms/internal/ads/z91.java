// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public class z91 {
    public z91(JSONObject settings, JSONObject extra) { throw new UnsupportedOperationException("stand-in"); }
}
