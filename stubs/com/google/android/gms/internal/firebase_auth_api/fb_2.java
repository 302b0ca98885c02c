// Stand-in (declarations only) for a Play Billing internal class, used by unreachable code.
package com.google.android.gms.internal.firebase_auth_api;

public class fb_2 {
    public fb_2() { throw new UnsupportedOperationException("stand-in"); }
}
