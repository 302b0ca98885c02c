// Stand-in (declarations only) for a Google Mobile Ads internal class under an invented name, used by unreachable code.
package adsclient;

public class AdsFlags {
    public static AdsFlags INSTANCE;
    public Store store;

    public interface Store {
        Object a(com.google.android.gms.internal.ads.vj flag);
    }
}
