// Stand-in (declarations only) for a Google Play services internal class under an invented name, used by unreachable decompiled code.
package binder;

public interface BinderWrapper extends android.os.IInterface {
}
