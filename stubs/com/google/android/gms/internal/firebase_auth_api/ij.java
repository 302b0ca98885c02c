// Stand-in (declarations only) for an obfuscated Firebase Auth internal class, used by unreachable code.
package com.google.android.gms.internal.firebase_auth_api;

import app.auth.credential.ProviderCredential;
import app.core.AppInstance;

public class ij {
    public Object e;

    public ij(ProviderCredential credential, String token) { throw new UnsupportedOperationException("stand-in"); }

    public void d(AppInstance app) { throw new UnsupportedOperationException("stand-in"); }
}
