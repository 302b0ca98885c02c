// Stand-in (declarations only) for a Google Analytics for Firebase (Measurement) internal class, used by unreachable code.
package measurement;

import android.os.Bundle;

public class EventLogger {
    public CampaignTracker campaignTracker;

    public void logEvent(String origin, String name, Bundle params) { throw new UnsupportedOperationException("stand-in"); }

    public static class CampaignTracker {
        public MeasurementHost host;

        public boolean isEnabled() { throw new UnsupportedOperationException("stand-in"); }

        public boolean isCacheExpired() { throw new UnsupportedOperationException("stand-in"); }
    }
}
