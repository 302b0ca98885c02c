// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

import java.util.List;

public class vb1 {
    public Object a;
    public v61 c;
    public Request e;
    public BundleSource h;
    public String i;

    public Object a(String name, List values, Bundle extras, boolean first, boolean second) { throw new UnsupportedOperationException("stand-in"); }

    public static class Request {
        public String f;
        public Params d;
    }

    public static class Params {
        public Bundle m;
    }

    public interface BundleSource {
        Object a();
    }
}
