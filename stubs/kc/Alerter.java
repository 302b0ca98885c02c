// Stand-in for the top-alert library behind TopAlert (an "Alerter": an alert view dropped over the top of
// the current activity): Alerter builds and shows an Alert, Alerter.Companion clears the alerts shown.
// Only the members TopAlert uses.
package kc;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class Alerter {

    /** The activity of the last alert created. */
    public static Reference<Activity> activityReference;

    /** The alert being built. */
    public Alert alert;

    private Alerter() {
    }

    /** Removes the alerts already shown over the activity, starts a new one. */
    public static Alerter create(Activity activity) {
        Companion.clearCurrent(activity);
        Alerter alerter = new Alerter();
        activityReference = new WeakReference<>(activity);
        alerter.alert = new Alert(activity);
        return alerter;
    }

    public Alerter setBackgroundColorRes(int colorResId) {
        if (alert != null) {
            alert.setAlertBackgroundColor(ContextCompat.getColor(alert.getContext(), colorResId));
        }
        return this;
    }

    /** Puts the alert over the top of the activity; it removes itself after its duration. */
    public Alert show() {
        Activity activity = activityReference != null ? activityReference.get() : null;
        if (activity != null && alert != null && alert.getParent() == null) {
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            decorView.addView(alert, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        return alert;
    }

    public static final class Companion {

        /** Removes every alert shown over the activity. */
        public static void clearCurrent(Activity activity) {
            if (activity == null || activity.getWindow() == null) {
                return;
            }
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            for (int i = decorView.getChildCount() - 1; i >= 0; i--) {
                View child = decorView.getChildAt(i);
                if (child instanceof Alert) {
                    ((Alert) child).hide();
                }
            }
        }
    }
}
