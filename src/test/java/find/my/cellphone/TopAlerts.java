package find.my.cellphone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The texts of the top alerts over an activity: the views the alert library (kc.Alert) adds to the window. */
public final class TopAlerts {

    private final Activity activity;
    private final List<String> shown = new ArrayList<>();

    /** Keeps the texts of each alert added from now on: a screen's loading alert may replace one before a test looks. */
    public TopAlerts(Activity activity) {
        this.activity = activity;
        ((ViewGroup) activity.getWindow().getDecorView()).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof kc.Alert) {
                    texts(child, shown);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    /** The texts of the alerts shown since this began keeping them, and of those shown now. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>(shown);
        texts.addAll(shownNow(activity));
        return texts;
    }

    /** The texts of the alerts shown now, once the main looper has run. */
    public static List<String> shownNow(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof kc.Alert) {
                texts(decor.getChildAt(i), texts);
            }
        }
        return texts;
    }

    private static void texts(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
