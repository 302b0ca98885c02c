// Stand-in (declarations only) for a Google Play services internal class under an invented name, used by unreachable code.
package common;

public class Preconditions {
    public static String checkNotEmpty(String value) { throw new UnsupportedOperationException("stand-in"); }
}
