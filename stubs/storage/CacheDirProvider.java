// Stand-in (declarations only) for a Google Mobile Ads internal class under an invented name, used by unreachable code.
package storage;

public class CacheDirProvider {
    public CacheDirProvider(android.content.Context context) { throw new UnsupportedOperationException("stand-in"); }
}
