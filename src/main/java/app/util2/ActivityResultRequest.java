/*
 * Holds an activity and an intent; execute starts that intent from the activity for a result,
 * always under request code 2.
 */
package app.util2;

import android.app.Activity;
import android.content.Intent;

public final class ActivityResultRequest extends ActivityTask {

    public final Activity activity;

    public final Intent intent;

    public final int requestCode;

    public ActivityResultRequest(final Activity activity, final Intent intent) {
        super();
        this.intent = intent;
        this.activity = activity;
        this.requestCode = 2;
    }

    @Override
    public final void execute() {
        // With a null intent, execute does nothing.
        if (intent != null) {
            this.activity.startActivityForResult(intent, this.requestCode);
        }
    }
}
