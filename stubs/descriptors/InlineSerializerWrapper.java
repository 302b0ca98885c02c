// Stand-in (declarations only) for a kotlinx.serialization internal class, used by unreachable code.
package descriptors;

public class InlineSerializerWrapper {
    public InlineSerializerWrapper(kotlinx.serialization.KSerializer serializer) { throw new UnsupportedOperationException("stand-in"); }
}
