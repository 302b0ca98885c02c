// Stand-in (declarations only) for a Google Play services internal class under an invented name, used by unreachable code.
package listeners;

public abstract class MapReadyCallback extends maps.delegate.MapReadyCallbackStub {
    public Callback callback;

    public interface Callback {
        void onMapReady(MapDelegateWrapper map);
    }
}
