// Stand-in (declarations only) for an obfuscated Firebase Auth internal class, used by unreachable code.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.tasks.Task;

public class u_2 {
    public Task a(Object request) { throw new UnsupportedOperationException("stand-in"); }
}
