// Stand-in (declarations only) for a Firebase Auth internal class under an invented name, used by unreachable code.
package app.auth.internal;

import app.auth.credential.BaseUser;

import com.google.android.gms.internal.firebase_auth_api.m0_2;

public interface TokenUpdateListener {
    void onTokenUpdated(m0_2 tokenResponse, BaseUser user);
}
