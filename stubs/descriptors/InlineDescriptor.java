// Stand-in (declarations only) for a kotlinx.serialization internal class, used by unreachable code.
package descriptors;

public class InlineDescriptor {
    public InlineDescriptor(String name, InlineSerializerWrapper generatedSerializer) { throw new UnsupportedOperationException("stand-in"); }
}
