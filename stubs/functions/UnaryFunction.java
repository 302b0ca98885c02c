// Stand-in (declarations only) for a Kotlin standard library internal class, used by unreachable code.
package functions;

public interface UnaryFunction {
    Object invoke(Object value);
}
