// Stand-in (declarations only) for an obfuscated Google Play services internal class, used by unreachable code.
package b6;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class b_2 {
    public static int u(Parcel parcel) { throw new UnsupportedOperationException("stand-in"); }

    public static int p(Parcel parcel, int header) { throw new UnsupportedOperationException("stand-in"); }

    public static String d(Parcel parcel, int header) { throw new UnsupportedOperationException("stand-in"); }

    public static Parcelable c(Parcel parcel, int header, Parcelable.Creator creator) { throw new UnsupportedOperationException("stand-in"); }

    public static ArrayList h(Parcel parcel, int header, Parcelable.Creator creator) { throw new UnsupportedOperationException("stand-in"); }

    public static IBinder o(Parcel parcel, int header) { throw new UnsupportedOperationException("stand-in"); }

    public static void t(Parcel parcel, int header) { throw new UnsupportedOperationException("stand-in"); }

    public static void i(Parcel parcel, int end) { throw new UnsupportedOperationException("stand-in"); }
}
