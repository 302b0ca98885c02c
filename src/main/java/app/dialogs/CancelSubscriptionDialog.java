/*
 * A dialog without a title bar that offers to cancel a subscription, with a confirm button and a
 * "not now" button. Each button gets its own click router, built with this dialog as the target
 * and selector 0. What each click does is decided inside those routers, not here. Listener
 * declares no methods, so this dialog itself calls nothing on it.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import find.my.cellphone.R;

public class CancelSubscriptionDialog extends DialogFragment {
  public static final int defaultCode;
  public View rootView;
  public Listener listener;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Theme 0 keeps the default theme while the title bar is dropped.
    setStyle(STYLE_NO_TITLE, 0);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_cancel_subscription, container, false);
    this.rootView = view;
    Button confirmButton = (Button) this.rootView.findViewById(R.id.dialog_cancel_subscription_confirm_button);
    // Selector 0 tells the router which of its cases to run for this dialog.
    CancelSubscriptionConfirmClickRouter confirmListener = new CancelSubscriptionConfirmClickRouter(this, 0);
    confirmButton.setOnClickListener(confirmListener);
    Button notNowButton = (Button) this.rootView.findViewById(R.id.dialog_cancel_subscription_not_now_button);
    CancelSubscriptionNotNowClickRouter notNowListener = new CancelSubscriptionNotNowClickRouter(this, 0);
    notNowButton.setOnClickListener(notNowListener);
    return this.rootView;
  }

  static {
    defaultCode = 0;
  }

  public interface Listener {
  }
}
