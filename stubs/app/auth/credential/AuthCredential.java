// Stand-in (declarations only) for a Firebase Auth internal class under an invented name, used by unreachable code.
package app.auth.credential;

public abstract class AuthCredential extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public AuthCredential copyCredential() { throw new UnsupportedOperationException("stand-in"); }
}
