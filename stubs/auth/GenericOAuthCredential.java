// Stand-in (declarations only) for a Firebase Auth internal class under an invented name, used by unreachable code.
package auth;

import com.google.android.gms.internal.firebase_auth_api.v0_2;

public class GenericOAuthCredential extends Credential {
    public v0_2 request;
    public String idToken;
    public String accessToken;
    public String providerId;
    public String secret;
    public String nonce;
    public String pendingToken;
}
