/*
 * Chooses its action from the type code. Type 0 releases a bind request that took too long by
 * logging a warning and completing it. Every other code treats the payload as a barcode-scanner
 * object and calls finish on its field.
 */
package app.messaging;

import android.util.Log;

public final class DelayedActionRunnable implements Runnable
{
    public final int type;
    public final Object payload;

    public DelayedActionRunnable(final Object payload, final int type) {
        this.payload = payload;
        this.type = type;
    }

    @Override
    public final void run() {
        // Any type other than 0 reaches the default branch. A mismatched code therefore casts the
        // payload to the wrong class.
        switch (type) {
            default: {
                final com.journeyapps.barcodescanner.b_2 barcodeHandler = (com.journeyapps.barcodescanner.b_2)payload;
                Log.d("b", "Finishing due to inactivity");
                barcodeHandler.a.finish();
                return;
            }
            case 0: {
                final InAppServiceConnection.BindRequest request = (InAppServiceConnection.BindRequest)payload;
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + request.intent.getAction() + " Releasing WakeLock.");
                // trySetResult does nothing if processing already completed the request, so the
                // timeout and normal completion can race harmlessly.
                request.completion.trySetResult(null);
            }
        }
    }
}
