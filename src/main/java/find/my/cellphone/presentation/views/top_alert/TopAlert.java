/*
 * Shows banner alerts over an Activity through Alerter: success, error and plain messages, plus a
 * loading banner that can be shown and later cleared. Each show path creates a new Alerter for the
 * activity and sets title, text, background color, dismissibility and duration only when its alert
 * is non-null. It then shows the banner. A null activity makes every method do nothing.
 */
package find.my.cellphone.presentation.views.top_alert;

import android.app.Activity;

import find.my.cellphone.R;

import java.lang.ref.Reference;

import kc.Alert;
import kc.Alerter;

public class TopAlert {


  /**
   * Uses the done title, the accent color and the shortest duration of the three message methods
   * (2000).
   */
  public static void showSuccess(Activity activity, String message) {
    if (activity != null) {
      Alerter alerter = Alerter.create(activity);
      String title = activity.getString(R.string.done);
      Alert alert = alerter.alert;
      if (alert != null) {
        alert.setTitle(title);
      }
      // A null message is shown as empty text.
      if (message == null) {
        message = "";
      }
      alert = alerter.alert;
      if (alert != null) {
        alert.setText(message);
      }
      alerter.setBackgroundColorRes(R.color.accent);
      alert = alerter.alert;
      if (alert != null) {
        alert.setDismissible(true);
      }
      alert = alerter.alert;
      if (alert != null) {
        alert.setDuration(2000);
      }
      alerter.show();
    }
  }
  /**
   * Works like showSuccess but uses the error title, the error color and duration 4000.
   */
  public static void showError(Activity activity, String message) {
    if (activity != null) {
      Alerter alerter = Alerter.create(activity);
      String title = activity.getString(R.string.error);
      Alert alert = alerter.alert;
      if (alert != null) {
        alert.setTitle(title);
      }
      if (message == null) {
        message = "";
      }
      alert = alerter.alert;
      if (alert != null) {
        alert.setText(message);
      }
      alerter.setBackgroundColorRes(R.color.error);
      alert = alerter.alert;
      if (alert != null) {
        alert.setDismissible(true);
      }
      alert = alerter.alert;
      if (alert != null) {
        alert.setDuration(4000);
      }
      alerter.show();
    }
  }
  /**
   * Sets no title, only text on the inactive_dark background.
   */
  public static void showAlert(Activity activity, String message) {
    if (activity != null) {
      Alerter alerter = Alerter.create(activity);
      if (message == null) {
        message = "";
      }
      Alert alert = alerter.alert;
      if (alert != null) {
        alert.setText(message);
      }
      alerter.setBackgroundColorRes(R.color.inactive_dark);
      alert = alerter.alert;
      if (alert != null) {
        alert.setDismissible(true);
      }
      alert = alerter.alert;
      if (alert != null) {
        alert.setDuration(4000);
      }
      alerter.show();
    }
  }
  /**
   * When true, shows a titled banner with progress that cannot be dismissed and has duration
   * 25000. When false, it clears using the activity held in Alerter.activityReference rather than
   * the activity passed in.
   */
  public static void showLoading(Activity activity, boolean isActive) {
    if (activity != null) {
      if (isActive) {
        Alerter alerter = Alerter.create(activity);
        String title = activity.getString(R.string.loading);
        Alert alert = alerter.alert;
        if (alert != null) {
          alert.setTitle(title);
        }
        alert = alerter.alert;
        if (alert != null) {
          alert.setEnableProgress(true);
        }
        alerter.setBackgroundColorRes(R.color.inactive_dark);
        alert = alerter.alert;
        if (alert != null) {
          alert.setDismissible(false);
        }
        alert = alerter.alert;
        if (alert != null) {
          alert.setDuration(25000);
        }
        alerter.show();
      } else {
        // The reference or the activity it holds may be null, in which case nothing is cleared.
        Reference reference = Alerter.activityReference;
        if (reference != null) {
          Activity current = (Activity) reference.get();
          if (current != null) {
            Alerter.Companion.clearCurrent(current);
          }
        }
      }
    }
  }

}
