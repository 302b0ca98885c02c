// Stand-in (declarations only) for a Kotlin standard library internal class, used by unreachable decompiled code.
package functions;

public interface UnaryFunction {
    Object invoke(Object value);
}
