// Stand-in (declarations only) for a Play Billing internal class, used by unreachable code.
package com.android.billingclient.api;

public class g_2 {
    public static c_2 a;
    public static c_2 h;
    public static c_2 j;
}
