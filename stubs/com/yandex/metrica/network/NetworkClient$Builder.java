// Stand-in (declarations only) for a class of the Yandex Metrica network module (not on the class path) under its binary name, used by unreachable code.
package com.yandex.metrica.network;

import javax.net.ssl.SSLSocketFactory;

public class NetworkClient$Builder {
    public int a;
    public int b;
    public SSLSocketFactory c;
    public boolean e;

    public NetworkClient$Builder() { throw new UnsupportedOperationException("stand-in"); }

    public Client a() { throw new UnsupportedOperationException("stand-in"); }

    public interface Client {
        Call a(Object request);
    }

    public interface Call {
        Response b();
    }
}
