// Stand-in (declarations only) for a Firebase App Check class under a shrunk name, used by unreachable decompiled code.
package appcheck;

public abstract class AppCheckTokenResult {
    public abstract Exception getError();

    public abstract String getToken();
}
