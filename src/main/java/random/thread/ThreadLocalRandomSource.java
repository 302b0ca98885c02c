package random.thread;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import pf.j_2;

public final class ThreadLocalRandomSource extends rf.a_2 {

    @Override
    public final int d(int from, int until) {
        // until is exclusive and must exceed from, else IllegalArgumentException; d(0, 3) yields
        // 0, 1 or 2.
        return ThreadLocalRandom.current().nextInt(from, until);
    }

    @Override
    public final Random e() {
        // Bound to the calling thread; the returned Random should not be handed to another thread.
        ThreadLocalRandom current = ThreadLocalRandom.current();
        j_2.e(current, "current()");
        return current;
    }
}
