// Stand-in (declarations only) for a Google Play services internal class under an invented name, used by unreachable code.
package listeners;

public class MapDelegateWrapper {
    public MapDelegateWrapper(maps.delegate.MapDelegate delegate) { throw new UnsupportedOperationException("stand-in"); }
}
