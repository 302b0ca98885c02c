// Stand-in for the top-alert library behind TopAlert (an "Alerter": an alert view dropped over the top of
// the current activity), under the obfuscated names TopAlert calls: f_2 is the alerter, a_2 the alert view,
// f_2.a_2 its companion. Only the members TopAlert uses.
package kc;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class f_2 {

    /** The companion (clearCurrent). */
    public static final a_2 c = new a_2();

    /** The activity of the last alert created. */
    public static Reference<Activity> b;

    /** The alert being built. */
    public kc.a_2 a;

    private f_2() {
    }

    /** create(activity): removes the alerts already shown over the activity, starts a new one. */
    public static f_2 a(Activity activity) {
        a_2.a(activity);
        f_2 alerter = new f_2();
        b = new WeakReference<>(activity);
        alerter.a = new kc.a_2(activity);
        return alerter;
    }

    /** setBackgroundColorRes(colorResId). */
    public f_2 b(int colorResId) {
        if (a != null) {
            a.setAlertBackgroundColor(ContextCompat.getColor(a.getContext(), colorResId));
        }
        return this;
    }

    /** show(): puts the alert over the top of the activity; it removes itself after its duration. */
    public kc.a_2 c() {
        Activity activity = b != null ? b.get() : null;
        if (activity != null && a != null && a.getParent() == null) {
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            decorView.addView(a, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        return a;
    }

    public static final class a_2 {

        /** clearCurrent(activity): removes every alert shown over the activity. */
        public static void a(Activity activity) {
            if (activity == null || activity.getWindow() == null) {
                return;
            }
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            for (int i = decorView.getChildCount() - 1; i >= 0; i--) {
                View child = decorView.getChildAt(i);
                if (child instanceof kc.a_2) {
                    ((kc.a_2) child).hide();
                }
            }
        }
    }
}
