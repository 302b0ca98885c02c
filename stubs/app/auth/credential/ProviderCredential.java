// Stand-in (declarations only) for a Firebase Auth internal class under an invented name, used by unreachable code.
package app.auth.credential;

public class ProviderCredential {
    public ProviderCredential(String email, String password, String link, String tenantId, boolean anonymous) { throw new UnsupportedOperationException("stand-in"); }
}
