// Stand-in (declarations only) for a Google Play services internal class under an invented name, used by unreachable code.
package binder;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelUtil {
    public static void writeTyped(Parcel parcel, Parcelable value) { throw new UnsupportedOperationException("stand-in"); }

    public static void ensureConsumed(Parcel parcel) { throw new UnsupportedOperationException("stand-in"); }
}
