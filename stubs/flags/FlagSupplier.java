// Stand-in (declarations only) for a Google Analytics for Firebase (Measurement) internal class, used by unreachable decompiled code.
package flags;

public interface FlagSupplier {
    Object get();
}
