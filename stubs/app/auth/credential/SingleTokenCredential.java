// Stand-in (declarations only) for a Firebase Auth internal class under an invented name, used by unreachable code.
package app.auth.credential;

public class SingleTokenCredential {
    public SingleTokenCredential(String token) { throw new UnsupportedOperationException("stand-in"); }
}
