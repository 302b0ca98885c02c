// Stand-in (declarations only) for a Google Analytics for Firebase (Measurement) internal class, used by unreachable code.
package flags;

public interface FlagSupplier {
    Object get();
}
