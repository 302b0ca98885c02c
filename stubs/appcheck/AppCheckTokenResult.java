// Stand-in (declarations only) for a Firebase App Check class under a shrunk name, used by unreachable code.
package appcheck;

public abstract class AppCheckTokenResult {
    public abstract Exception getError();

    public abstract String getToken();
}
