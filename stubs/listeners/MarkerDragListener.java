// Stand-in (declarations only) for a Google Play services internal class under an invented name, used by unreachable code.
package listeners;

import mapmodel.MarkerRef;

public abstract class MarkerDragListener extends maps.delegate.MarkerDragStub {
    public Listener listener;

    public interface Listener {
        void onMarkerDragStart(MarkerRef marker);

        void onMarkerDrag(MarkerRef marker);

        void onMarkerDragEnd(MarkerRef marker);
    }
}
