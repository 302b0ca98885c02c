/*
 * Kotlin Random backed by the calling thread's ThreadLocalRandom, so each thread draws from its
 * own generator and no state is shared.
 */
package random.thread;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.AbstractPlatformRandom;

public final class ThreadLocalRandomSource extends AbstractPlatformRandom {

    @Override
    public final int nextInt(int from, int until) {
        // until is exclusive and must exceed from, else IllegalArgumentException; nextInt(0, 3) yields
        // 0, 1 or 2.
        return ThreadLocalRandom.current().nextInt(from, until);
    }

    @Override
    public final Random getImpl() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        // current() is null-checked and then returned as the platform Random that the Kotlin base
        // class draws its values from.
        Intrinsics.checkNotNullExpressionValue(current, "current()");
        return current;
    }
}
