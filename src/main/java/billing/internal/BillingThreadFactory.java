/*
 * Names each thread made by the default thread factory PlayBillingLibrary-N, where N starts at 1
 * and rises by one per thread.
 */
package billing.internal;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingThreadFactory implements ThreadFactory {

    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final AtomicInteger  threadCount   = new AtomicInteger(1);

    @Override public final Thread newThread(Runnable r) {
        Thread thread      = defaultFactory.newThread(r);
        // getAndIncrement gives concurrent callers distinct numbers, so the first thread is
        // numbered 1 and the second 2.
        int    threadCount = this.threadCount.getAndIncrement();
        StringBuilder stringBuilder = new StringBuilder(30);
        stringBuilder.append("PlayBillingLibrary-");
        stringBuilder.append(threadCount);
        String threadName = stringBuilder.toString();
        thread.setName(threadName);
        return thread;
    }
}
