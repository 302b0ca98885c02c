// Stand-in (declarations only) for a ZXing internal class, used by unreachable code.
package math.galois;

public class GaloisField {
    public int[] expTable;
    public int[] logTable;
    public int generatorBase;
    public int size;
    public GaloisPoly zero;
    public GaloisPoly one;

    public GaloisPoly buildMonomial(int degree, int coefficient) { throw new UnsupportedOperationException("stand-in"); }

    public int inverse(int a) { throw new UnsupportedOperationException("stand-in"); }

    public int multiply(int a, int b) { throw new UnsupportedOperationException("stand-in"); }
}
