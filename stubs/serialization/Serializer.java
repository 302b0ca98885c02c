// Stand-in (declarations only) for a kotlinx.serialization internal class, used by unreachable decompiled code.
package serialization;

public interface Serializer {
}
