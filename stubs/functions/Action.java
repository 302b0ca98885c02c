// Stand-in (declarations only) for an RxJava functional interface under a shrunk name, used by unreachable decompiled code.
package functions;

public interface Action {
    void run();
}
