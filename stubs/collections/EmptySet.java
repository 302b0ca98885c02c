// Stand-in (declarations only) for a Kotlin standard library internal class, used by unreachable code.
package collections;

import java.util.Set;

public abstract class EmptySet implements Set {
    public static EmptySet INSTANCE;
}
