/*
 * Binder callback interface with two methods: one carries a status result and the other carries no
 * data.
 */
package location.internal;

import android.os.IInterface;

public interface FusedLocationProviderCallback extends IInterface {
    void onOffloadResult(StatusResult statusResult);

    void onPiResult();
}
