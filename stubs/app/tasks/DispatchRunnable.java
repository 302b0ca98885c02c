// Stand-in (declarations only) for a Google Mobile Ads internal class under an invented name, used by unreachable code.
package app.tasks;

public class DispatchRunnable implements Runnable {
    public DispatchRunnable(Object target, int kind) { throw new UnsupportedOperationException("stand-in"); }

    @Override
    public void run() { throw new UnsupportedOperationException("stand-in"); }
}
