// Stand-in (declarations only) for a ZXing Android Embedded internal class (CaptureManager) under a shrunk name, used by unreachable code.
package com.journeyapps.barcodescanner;

import android.app.Activity;

public class b_2 {
    public Activity a;
}
