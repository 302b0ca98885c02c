// Stand-in (declarations only) for a Firebase Auth internal class under an invented name, used by unreachable code.
package app.auth.credential;

import com.google.firebase.auth.FirebaseAuth;

public class EmailLinkCallback {
    public EmailLinkCallback(FirebaseAuth auth) { throw new UnsupportedOperationException("stand-in"); }
}
