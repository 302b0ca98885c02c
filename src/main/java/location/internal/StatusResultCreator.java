package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import b6.b_2;

import com.google.android.gms.common.api.Status;

public final class StatusResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Status status = null;
        int end = b_2.u(parcel);
        while (parcel.dataPosition() < end) {
            int fieldHeader = parcel.readInt();
            if (((char) fieldHeader) != '\u0001') {
                b_2.t(parcel, fieldHeader);
            } else {
                status = (Status) b_2.c(parcel, fieldHeader, Status.CREATOR);
            }
        }
        b_2.i(parcel, end);
        return new StatusResult(status);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StatusResult[size];
    }
}
