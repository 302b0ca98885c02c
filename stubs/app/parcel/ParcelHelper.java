// Stand-in (declarations only) for a Google Play services internal class under an invented name, used by unreachable code.
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelHelper {
    public static int readHeader(Parcel parcel) { throw new UnsupportedOperationException("stand-in"); }

    public static String readString(Parcel parcel, int header) { throw new UnsupportedOperationException("stand-in"); }

    public static boolean readBoolean(Parcel parcel, int header) { throw new UnsupportedOperationException("stand-in"); }

    public static long readLong(Parcel parcel, int header) { throw new UnsupportedOperationException("stand-in"); }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) { throw new UnsupportedOperationException("stand-in"); }

    public static void skipUnknownField(Parcel parcel, int header) { throw new UnsupportedOperationException("stand-in"); }

    public static void finishHeader(Parcel parcel, int end) { throw new UnsupportedOperationException("stand-in"); }
}
