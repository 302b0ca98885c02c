// Stand-in (declarations only) for a Google Play services internal class under an invented name, used by unreachable code.
package appset;

public class AppSetIdClient {
    public Fallback fallbackClient;

    public interface Fallback {
        com.google.android.gms.tasks.Task getAppSetIdInfo();
    }
}
