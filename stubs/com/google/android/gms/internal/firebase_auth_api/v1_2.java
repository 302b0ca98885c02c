// Stand-in (declarations only) for an obfuscated Firebase Auth internal class, used by unreachable code.
package com.google.android.gms.internal.firebase_auth_api;

import java.io.IOException;
import java.io.OutputStream;

public class v1_2 {
    public int f;

    public v1_2(OutputStream out, int bufferSize) { throw new UnsupportedOperationException("stand-in"); }

    public void k0() throws IOException { throw new UnsupportedOperationException("stand-in"); }
}
