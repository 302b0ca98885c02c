// Stand-in (declarations only) for a ZXing internal class, used by unreachable code.
package math.galois;

public class GaloisPoly {
    public int[] coefficients;

    public GaloisPoly(GaloisField field, int[] coefficients) { throw new UnsupportedOperationException("stand-in"); }

    public int evaluateAt(int a) { throw new UnsupportedOperationException("stand-in"); }

    public boolean isZero() { throw new UnsupportedOperationException("stand-in"); }

    public int getCoefficient(int degree) { throw new UnsupportedOperationException("stand-in"); }

    public GaloisPoly addOrSubtract(GaloisPoly other) { throw new UnsupportedOperationException("stand-in"); }

    public GaloisPoly multiplyByMonomial(int degree, int coefficient) { throw new UnsupportedOperationException("stand-in"); }

    public GaloisPoly multiply(GaloisPoly other) { throw new UnsupportedOperationException("stand-in"); }

    public GaloisPoly multiplyByScalar(int scalar) { throw new UnsupportedOperationException("stand-in"); }
}
