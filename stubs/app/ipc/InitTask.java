// Stand-in (declarations only) for a Google Mobile Ads internal class under an invented name, used by unreachable code.
package app.ipc;

public class InitTask implements Runnable {
    public InitTask(InitRequest request) { throw new UnsupportedOperationException("stand-in"); }

    @Override
    public void run() { throw new UnsupportedOperationException("stand-in"); }
}
