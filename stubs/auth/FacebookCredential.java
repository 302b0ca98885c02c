// Stand-in (declarations only) for a Firebase Auth internal class under an invented name, used by unreachable code.
package auth;

public class FacebookCredential extends Credential {
    public String accessToken;
}
