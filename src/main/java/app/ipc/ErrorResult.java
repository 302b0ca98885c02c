/*
 * Carries an error message and an integer code across a Parcel in safe-parcelable form. It is
 * built either directly or from a Throwable.
 */
package app.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.ads.ir1;
import com.google.android.gms.internal.ads.li1;

import errors.ErrorInfo;

public final class ErrorResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ErrorResult> CREATOR = new ErrorResultCreator();
    public final String message;
    public final int code;

    public static ErrorResult fromThrowable(Throwable throwable) {
        ErrorInfo info = li1.a(throwable);
        // The throwable's own message is kept unless ir1.a rejects it, in which case ErrorInfo's
        // message is used. The code always comes from ErrorInfo.
        return new ErrorResult(ir1.a(throwable.getMessage()) ? info.message : throwable.getMessage(), info.code);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        // Field ids 1 and 2 tag the message and the code. A reader has to use the same ids.
        SafeParcelWriter.writeString(out, 1, this.message, false);
        SafeParcelWriter.writeInt(out, 2, this.code);
        SafeParcelWriter.finishObjectHeader(out, header);
    }

    public ErrorResult(String message, int code) {
        // A null message becomes empty, so the string written to the parcel is never null.
        if (message == null) {
            message = "";
        }

        this.message = message;
        this.code = code;
    }
}
