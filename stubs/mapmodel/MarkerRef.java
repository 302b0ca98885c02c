// Stand-in (declarations only) for a Google Play services internal class under an invented name, used by unreachable code.
package mapmodel;

public class MarkerRef {
    public MarkerRef(binder.BinderWrapper marker) { throw new UnsupportedOperationException("stand-in"); }
}
