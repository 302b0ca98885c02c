// Stand-in (declarations only) for a Google Play services internal class under an invented name, used by unreachable code.
package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelUtil {
    public static Parcelable readParcelable(Parcel parcel, Parcelable.Creator creator) { throw new UnsupportedOperationException("stand-in"); }

    public static void writeParcelable(Parcel parcel, Parcelable value) { throw new UnsupportedOperationException("stand-in"); }

    public static void checkFinished(Parcel parcel) { throw new UnsupportedOperationException("stand-in"); }
}
