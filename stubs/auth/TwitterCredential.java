// Stand-in (declarations only) for a Firebase Auth internal class under an invented name, used by unreachable code.
package auth;

public class TwitterCredential extends Credential {
    public String token;
    public String secret;
}
