// Stand-in (declarations only) for a Google Play services internal class under an invented name, used by unreachable code.
package binder;

public class BinderWrapperFactory {
    public static BinderWrapper asInterface(android.os.IBinder binder) { throw new UnsupportedOperationException("stand-in"); }
}
