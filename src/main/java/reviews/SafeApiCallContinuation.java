/*
 * Holds the resume state of the safeApiCall coroutine, the result delivered on resume and a label,
 * and re-enters safeApiCall with itself.
 */
package reviews;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.dorrirel.reviews_sdk.api.SafeCallExtKt", f = "SafeCallExt.kt", l = {9}, m = "safeApiCall")
public final class SafeApiCallContinuation<T> extends ContinuationImpl {
    public int label;
    public Object result;

    public SafeApiCallContinuation(Continuation<? super SafeApiCallContinuation> continuation) {
        super((Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entry and leaves the lower bits unchanged.
        this.label |= -2147483648;
        return SafeCallExtKt.safeApiCall(null, this);
    }
}
