// Stand-in (declarations only) for a Firebase Auth internal class under an invented name, used by unreachable code.
package app.auth.credential;

import com.google.android.gms.internal.firebase_auth_api.t0_2;

public class TokenResponse {
    public TokenResponse(String first, String second, long time, t0_2 tokenInfo) { throw new UnsupportedOperationException("stand-in"); }
}
