// Stand-in (declarations only) for an obfuscated Firebase Auth internal class, used by unreachable code.
package com.google.android.gms.internal.firebase_auth_api;

import java.io.IOException;

public abstract class sg_2 {
    public abstract int zzs();

    public abstract void h(v1_2 output) throws IOException;
}
