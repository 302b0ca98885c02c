// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

public abstract class um0 extends qf0 {
    public abstract Controller L();

    public interface Controller {
        void M();
    }
}
