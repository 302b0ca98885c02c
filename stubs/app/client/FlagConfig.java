// Stand-in (declarations only) for a Google Mobile Ads internal class under an invented name, used by unreachable code.
package app.client;

public class FlagConfig {
    public static FlagConfig instance;
    public Flags flags;

    public interface Flags {
        Object a(com.google.android.gms.internal.ads.vj flag);
    }
}
