// Stand-in (declarations only) for a WorkManager internal class, used by unreachable code.
package futures;

public abstract class BaseFuture {
    public volatile Object value;

    public static final class Cancelled {
    }
}
