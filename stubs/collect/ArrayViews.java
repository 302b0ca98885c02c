// Stand-in (declarations only) for a Kotlin standard library internal class, used by unreachable code.
package collect;

import java.util.List;

public class ArrayViews {
    public static List asList(Object[] array) { throw new UnsupportedOperationException("stand-in"); }
}
