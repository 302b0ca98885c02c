// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

import java.util.Map;

import org.json.JSONObject;

public class tt0 {
    public Map a;
    public JSONObject b;
    public boolean d;
    public Object e;

    public void a() { throw new UnsupportedOperationException("stand-in"); }
}
