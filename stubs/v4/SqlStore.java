// Stand-in (declarations only) for a Firebase transport internal class, used by unreachable decompiled code.
package v4;

public class SqlStore {
    public interface Function {
        Object apply(Object input);
    }
}
