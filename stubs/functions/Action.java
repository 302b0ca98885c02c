// Stand-in (declarations only) for an RxJava functional interface under a shrunk name, used by unreachable code.
package functions;

public interface Action {
    void run();
}
