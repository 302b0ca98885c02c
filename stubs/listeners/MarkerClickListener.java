// Stand-in (declarations only) for a Google Play services internal class under an invented name, used by unreachable code.
package listeners;

import mapmodel.MarkerRef;

public abstract class MarkerClickListener extends maps.delegate.MarkerClickStub {
    public Listener listener;

    public interface Listener {
        boolean onMarkerClick(MarkerRef marker);
    }
}
