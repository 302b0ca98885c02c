// Stand-in (declarations only) for a Google Play services internal class under an invented name, used by unreachable code.
package binder;

public interface BinderWrapper extends android.os.IInterface {
}
