// Stand-in (declarations only) for a Play Billing internal class, used by unreachable code.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Bundle;

public class b_2 {
    public int a;
    public Context e;
    public Service f;
    public int h;
    public boolean i;
    public boolean j;
    public boolean k;

    public b_2(boolean enablePendingPurchases, Context context, com.google.android.gms.internal.firebase_auth_api.fb_2 purchasesUpdatedListener) { throw new UnsupportedOperationException("stand-in"); }

    public void e(Object stateListener) { throw new UnsupportedOperationException("stand-in"); }

    public interface Service {
        int S3(String packageName, int apiVersion, String type);

        int N0(String packageName, int apiVersion, String type, Bundle extraParams);
    }
}
