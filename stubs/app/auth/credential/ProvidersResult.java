// Stand-in (declarations only) for Firebase Auth's AuthResult implementation under an invented name, used by unreachable code.
package app.auth.credential;

import com.google.firebase.auth.AuthResult;

public abstract class ProvidersResult implements AuthResult {
}
