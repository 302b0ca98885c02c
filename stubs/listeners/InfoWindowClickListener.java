// Stand-in (declarations only) for a Google Play services internal class under an invented name, used by unreachable code.
package listeners;

import mapmodel.MarkerRef;

public abstract class InfoWindowClickListener extends maps.delegate.InfoWindowClickStub {
    public Listener listener;

    public interface Listener {
        void onInfoWindowClick(MarkerRef marker);
    }
}
