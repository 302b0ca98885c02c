// Stand-in (declarations only) for a Kotlin standard library internal class, used by unreachable code.
package collect;

import java.util.List;

public abstract class EmptyListObject implements List {
    public static EmptyListObject INSTANCE;
}
