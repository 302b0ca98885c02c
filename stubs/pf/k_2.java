// Stand-in (declarations only) for a Kotlin standard library internal class, used by unreachable code.
package pf;

public abstract class k_2 {
    public k_2(int arity) { throw new UnsupportedOperationException("stand-in"); }
}
