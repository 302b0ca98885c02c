// Stand-in (declarations only) for a Kotlin standard library internal class, used by unreachable code.
package of;

public interface l_2 {
    Object invoke(Object value);
}
