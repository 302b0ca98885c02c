// Stand-in (declarations only) for an obfuscated Firebase Auth internal class, used by unreachable code.
package com.google.android.gms.internal.firebase_auth_api;

import app.auth.credential.BaseUser;
import app.auth.credential.ProviderCredential;
import app.core.AppInstance;

public class dj {
    public Object e;
    public Object f;

    public dj(ProviderCredential credential, String token) { throw new UnsupportedOperationException("stand-in"); }

    public void d(AppInstance app) { throw new UnsupportedOperationException("stand-in"); }

    public void e(BaseUser user) { throw new UnsupportedOperationException("stand-in"); }
}
