package find.my.cellphone.presentation.views.top_alert;

import android.app.Activity;

import find.my.cellphone.R;

import java.lang.ref.Reference;

import kc.a_2;
import kc.f_2;

import kotlin.jvm.internal.Intrinsics;

public class TopAlert {


  public static void showSuccess(Activity activity, String message) {
    if (activity != null) {
      f_2 alerter = f_2.a(activity);
      String title = activity.getString(R.string.done);
      Intrinsics.checkNotNullParameter(title, "title");
      a_2 alert = alerter.a;
      if (alert != null) {
        alert.setTitle(title);
      }
      if (message == null) {
        message = "";
      }
      alert = alerter.a;
      if (alert != null) {
        alert.setText(message);
      }
      alerter.b(R.color.accent);
      alert = alerter.a;
      if (alert != null) {
        alert.setDismissible(true);
      }
      alert = alerter.a;
      if (alert != null) {
        alert.setDuration$alerter_release(2000);
      }
      alerter.c();
    }
  }
  public static void showError(Activity activity, String message) {
    if (activity != null) {
      f_2 alerter = f_2.a(activity);
      String title = activity.getString(R.string.error);
      Intrinsics.checkNotNullParameter(title, "title");
      a_2 alert = alerter.a;
      if (alert != null) {
        alert.setTitle(title);
      }
      if (message == null) {
        message = "";
      }
      alert = alerter.a;
      if (alert != null) {
        alert.setText(message);
      }
      alerter.b(R.color.error);
      alert = alerter.a;
      if (alert != null) {
        alert.setDismissible(true);
      }
      alert = alerter.a;
      if (alert != null) {
        alert.setDuration$alerter_release(4000);
      }
      alerter.c();
    }
  }
  public static void showAlert(Activity activity, String message) {
    if (activity != null) {
      f_2 alerter = f_2.a(activity);
      if (message == null) {
        message = "";
      }
      a_2 alert = alerter.a;
      if (alert != null) {
        alert.setText(message);
      }
      alerter.b(R.color.inactive_dark);
      alert = alerter.a;
      if (alert != null) {
        alert.setDismissible(true);
      }
      alert = alerter.a;
      if (alert != null) {
        alert.setDuration$alerter_release(4000);
      }
      alerter.c();
    }
  }
  public static void showLoading(Activity activity, boolean isActive) {
    if (activity != null) {
      if (isActive) {
        f_2 alerter = f_2.a(activity);
        String title = activity.getString(R.string.loading);
        Intrinsics.checkNotNullParameter(title, "title");
        a_2 alert = alerter.a;
        if (alert != null) {
          alert.setTitle(title);
        }
        alert = alerter.a;
        if (alert != null) {
          alert.setEnableProgress(true);
        }
        alerter.b(R.color.inactive_dark);
        alert = alerter.a;
        if (alert != null) {
          alert.setDismissible(false);
        }
        alert = alerter.a;
        if (alert != null) {
          alert.setDuration$alerter_release(25000);
        }
        alerter.c();
      } else {
        f_2.c.getClass();
        Reference reference = f_2.b;
        if (reference != null) {
          Activity current = (Activity) reference.get();
          if (current != null) {
            f_2.a_2.a(current);
          }
        }
      }
    }
  }

}
