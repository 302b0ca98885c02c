// Stand-in (declarations only) for a Tink crypto internal class, used by unreachable code.
package kdf;

public class MacKdf {
    public MacKdf(String macAlgorithm) { throw new UnsupportedOperationException("stand-in"); }
}
