// Stand-in (declarations only) for an obfuscated Google Play services internal class, used by unreachable code.
package androidx.appcompat.widget;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class o_2 {
    public static int P(Parcel parcel, int header) { throw new UnsupportedOperationException("stand-in"); }

    public static void E(Parcel parcel, int id, int value) { throw new UnsupportedOperationException("stand-in"); }

    public static void D(Parcel parcel, int id, IBinder value) { throw new UnsupportedOperationException("stand-in"); }

    public static void H(Parcel parcel, int id, Parcelable value, int flags) { throw new UnsupportedOperationException("stand-in"); }

    public static void w(Parcel parcel, int id, boolean value) { throw new UnsupportedOperationException("stand-in"); }

    public static void I(Parcel parcel, int id, String value) { throw new UnsupportedOperationException("stand-in"); }

    public static void M(Parcel parcel, int id, List value) { throw new UnsupportedOperationException("stand-in"); }

    public static void U(Parcel parcel, int start) { throw new UnsupportedOperationException("stand-in"); }
}
