// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

public class o31 {
    public Loader a;
    public s71.Listener d;

    public interface Loader {
        ErrorMapper c();
    }

    public interface ErrorMapper {
        client.AdErrorInfo a(Throwable error);
    }
}
