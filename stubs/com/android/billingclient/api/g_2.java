// Stand-in (declarations only) for a Play Billing internal class, used by unreachable code.
package com.android.billingclient.api;

public class g_2 {
    public static BillingResult a;
    public static BillingResult h;
    public static BillingResult j;
}
