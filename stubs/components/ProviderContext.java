// Stand-in (declarations only) for a Firebase internal class, used by unreachable code.
package components;

public interface ProviderContext {
    <T> T get(Class<T> type);
}
