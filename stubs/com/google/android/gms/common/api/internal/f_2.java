// Stand-in (declarations only) for an obfuscated Google Play services internal class, used by unreachable code.
package com.google.android.gms.common.api.internal;

public abstract class f_2 extends android.os.Binder implements android.os.IInterface {
    @Override
    public android.os.IBinder asBinder() { throw new UnsupportedOperationException("stand-in"); }
}
