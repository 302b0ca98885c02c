// Stand-in (declarations only) for a Firebase Cloud Messaging internal class, used by unreachable code.
package app.messaging;

import java.util.Queue;

public class TopicSubscriber {
    public Queue pendingTopics;
    public boolean syncing;

    public void syncWithDelay(long delaySeconds) { throw new UnsupportedOperationException("stand-in"); }
}
