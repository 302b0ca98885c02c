// Stand-in (declarations only) for a Google Analytics for Firebase (Measurement) internal class, used by unreachable code.
package com.google.android.gms.internal.measurement;

public abstract class e7_2 {
    public abstract byte a(int index);

    public abstract int c();
}
