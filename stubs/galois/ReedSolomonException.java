// Stand-in (declarations only) for a ZXing internal class, used by unreachable code.
package galois;

public class ReedSolomonException extends Exception {
    public ReedSolomonException(String message) { throw new UnsupportedOperationException("stand-in"); }
}
