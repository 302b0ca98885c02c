// Stand-in (declarations only) for a Firebase transport internal class, used by unreachable code.
package v4;

public class SqlStore {
    public interface Function {
        Object apply(Object input);
    }
}
