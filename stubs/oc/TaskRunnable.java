// Stand-in (declarations only) for a Yandex Metrica internal class, used by unreachable code.
package oc;

public abstract class TaskRunnable implements Runnable {
    @Override
    public void run() { throw new UnsupportedOperationException("stand-in"); }

    public abstract void runTask();
}
