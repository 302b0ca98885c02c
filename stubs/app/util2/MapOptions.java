// Stand-in (declarations only) for a Google Play services internal class under an invented name, used by unreachable code.
package app.util2;

import android.os.Parcelable;

public abstract class MapOptions implements Parcelable {
    public static Parcelable.Creator<MapOptions> CREATOR;
}
