// Stand-in (declarations only) for a Firebase Cloud Messaging internal class, used by unreachable code.
package concurrent;

public class ListenerExecutor implements java.util.concurrent.Executor {
    @Override
    public void execute(Runnable command) { throw new UnsupportedOperationException("stand-in"); }
}
