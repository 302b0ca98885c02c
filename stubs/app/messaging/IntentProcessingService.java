// Stand-in (declarations only) for a Firebase Cloud Messaging internal class, used by unreachable code.
package app.messaging;

import java.util.concurrent.Executor;

public class IntentProcessingService {
    public Executor executor;

    public static class BinderCallback implements IntentBinder.IntentDelivery {
        public IntentProcessingService service;
    }
}
