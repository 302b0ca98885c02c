// Stand-in (declarations only) for a Google Mobile Ads internal class under an invented name, used by unreachable code.
package client;

public class ClientConfig {
    public static ClientConfig INSTANCE;
    public FlagStore flagStore;

    public interface FlagStore {
        Object get(com.google.android.gms.internal.ads.vj flag);
    }
}
