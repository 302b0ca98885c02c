package app.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.o_2;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.ads.ir1;
import com.google.android.gms.internal.ads.li1;

import errors.ErrorInfo;

public final class ErrorResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ErrorResult> CREATOR = new ErrorResultCreator();
    public final String message;
    public final int code;

    public static ErrorResult fromThrowable(Throwable throwable) {
        ErrorInfo info = li1.a(throwable);
        return new ErrorResult(ir1.a(throwable.getMessage()) ? info.message : throwable.getMessage(), info.code);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = o_2.P(out, 20293);
        o_2.I(out, 1, this.message);
        o_2.E(out, 2, this.code);
        o_2.U(out, header);
    }

    public ErrorResult(String message, int code) {
        if (message == null) {
            message = "";
        }

        this.message = message;
        this.code = code;
    }
}
