// Stand-in (declarations only) for a kotlinx.serialization internal class, used by unreachable code.
package serialization;

public interface Serializer {
}
