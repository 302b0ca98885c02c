// Stand-in (declarations only) for a Google Play services internal class under an invented name, used by unreachable code.
package wrapper;

public interface ObjectWrapper extends com.google.android.gms.dynamic.IObjectWrapper {
}
