// Stand-in (declarations only) for a class of the Yandex Metrica network module (not on the class path) under its binary name, used by unreachable code.
package com.yandex.metrica.network;

public class Request$Builder {
    public String b;

    public Request$Builder(String url) { throw new UnsupportedOperationException("stand-in"); }

    public Request$Builder a(String name, String value) { throw new UnsupportedOperationException("stand-in"); }

    public Object b() { throw new UnsupportedOperationException("stand-in"); }
}
