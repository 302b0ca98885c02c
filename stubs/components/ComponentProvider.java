// Stand-in (declarations only) for a Firebase internal class, used by unreachable code.
package components;

public interface ComponentProvider {
    Object provide(ProviderContext container);
}
