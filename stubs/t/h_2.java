// Stand-in (declarations only) for an obfuscated Google Play services internal class, used by unreachable code.
package t;

public class h_2<K, V> {
    public void clear() { throw new UnsupportedOperationException("stand-in"); }
}
