// Stand-in (declarations only) for a Kotlin standard library internal class, used by unreachable code.
package rf;

import java.util.Random;

public abstract class a_2 {
    public abstract int d(int from, int until);

    public abstract Random e();
}
