/*
 * Parcelable wrapper around a single Status. It is written as safe-parcel field 1 and read back by
 * StatusResultCreator. Fused location callback handlers take the status out of it and pass it to
 * cb.j_2.s; d0 also returns it.
 */
package location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StatusResult extends AbstractSafeParcelable implements com.google.android.gms.common.api.j_2 {
    public static final Parcelable.Creator<StatusResult> CREATOR;
    public final Status status;

    static {
        StatusResult successResult = new StatusResult(Status.RESULT_SUCCESS);
        CREATOR = new StatusResultCreator();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Because writeNull is false, a null status leaves field 1 out, and reading back yields a
        // StatusResult with a null status.
        SafeParcelWriter.writeParcelable(parcel, 1, this.status, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public StatusResult(Status status) {
        this.status = status;
    }

    @Override
    public final Status d0() {
        return this.status;
    }
}
