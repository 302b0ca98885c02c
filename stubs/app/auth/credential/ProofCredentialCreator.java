// Stand-in (declarations only) for a Firebase Auth internal class under an invented name, used by unreachable code.
package app.auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

public class ProofCredentialCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) { throw new UnsupportedOperationException("stand-in"); }

    @Override
    public Object[] newArray(int size) { throw new UnsupportedOperationException("stand-in"); }
}
