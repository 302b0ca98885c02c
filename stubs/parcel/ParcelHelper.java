// Stand-in (declarations only) for a Google Play services internal class under an invented name, used by unreachable code.
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ParcelHelper {
    public static int readObjectEnd(Parcel parcel) { throw new UnsupportedOperationException("stand-in"); }

    public static void skipUnknownField(Parcel parcel, int header) { throw new UnsupportedOperationException("stand-in"); }

    public static ArrayList createTypedList(Parcel parcel, int header, Parcelable.Creator creator) { throw new UnsupportedOperationException("stand-in"); }

    public static int readInt(Parcel parcel, int header) { throw new UnsupportedOperationException("stand-in"); }

    public static void ensureAtEnd(Parcel parcel, int end) { throw new UnsupportedOperationException("stand-in"); }
}
