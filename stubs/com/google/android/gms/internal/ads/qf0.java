// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

public abstract class qf0 {
    public abstract Listener M();

    public abstract xk0 N();

    public interface Listener {
        void zza();
    }
}
