// Stand-in (declarations only) for a Google Mobile Ads internal class under an invented name, used by unreachable code.
package app.ipc;

import android.os.Parcel;
import android.os.Parcelable;

public class ErrorResultCreator implements Parcelable.Creator<ErrorResult> {
    @Override
    public ErrorResult createFromParcel(Parcel parcel) { throw new UnsupportedOperationException("stand-in"); }

    @Override
    public ErrorResult[] newArray(int size) { throw new UnsupportedOperationException("stand-in"); }
}
