// Stand-in (declarations only) for an obfuscated Firebase Auth internal class, used by unreachable code.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.logging.Logger;

public class w1_2 {
    public static Logger b;
}
