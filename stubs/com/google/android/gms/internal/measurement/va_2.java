// Stand-in (declarations only) for a Google Analytics for Firebase (Measurement) internal class, used by unreachable code.
package com.google.android.gms.internal.measurement;

public class va_2 {
    public static va_2 b;

    public va_2 zza_3() { throw new UnsupportedOperationException("stand-in"); }

    public Object g() { throw new UnsupportedOperationException("stand-in"); }

    public long zzh() { throw new UnsupportedOperationException("stand-in"); }
}
