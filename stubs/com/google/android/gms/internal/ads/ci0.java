// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

import java.util.ArrayList;

public class ci0 {
    public ci0(int kind, ArrayList list, Bundle bundle) { throw new UnsupportedOperationException("stand-in"); }
}
