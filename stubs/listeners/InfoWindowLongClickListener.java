// Stand-in (declarations only) for a Google Play services internal class under an invented name, used by unreachable code.
package listeners;

import mapmodel.MarkerRef;

public abstract class InfoWindowLongClickListener extends maps.delegate.InfoWindowLongClickStub {
    public Listener listener;

    public interface Listener {
        void onInfoWindowLongClick(MarkerRef marker);
    }
}
