// Stand-in (declarations only) for a Play Billing internal class, used by unreachable code.
package com.android.billingclient.api;

public class c_2 {
}
