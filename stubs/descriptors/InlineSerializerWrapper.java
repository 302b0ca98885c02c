// Stand-in (declarations only) for a kotlinx.serialization internal class, used by unreachable code.
package descriptors;

public class InlineSerializerWrapper {
    public InlineSerializerWrapper(serialization.Serializer serializer) { throw new UnsupportedOperationException("stand-in"); }
}
