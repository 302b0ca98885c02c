/*
 * A frameless dialog that asks whether to cancel an outgoing friend request to the person in
 * userName. onCreateView inflates the layout and puts userName into the description text. It wires
 * "not now" to DismissDialogClickListener with selector 1 and "confirm" to ContactsClickListener
 * with selector 0, each holding this dialog as its target. userName is read only while the view is
 * built, so callers must set it before the dialog is shown.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import commonui.DismissDialogClickListener;
import find.my.cellphone.R;

public class CancelFriendRequestDialog extends DialogFragment {
  public static final int defaultCode;
  public View rootView;
  public Listener listener;
  public String userName;

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Theme 0 keeps the default theme for the chosen style; only the window frame is removed.
    setStyle(STYLE_NO_FRAME, 0);
  }

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_cancel_outgoing_friend_request, container, false);
    this.rootView = view;
    TextView title = (TextView) view.findViewById(R.id.dialog_cancel_outgoing_friend_request_title_text_view);
    TextView description = (TextView) this.rootView.findViewById(R.id.dialog_cancel_outgoing_friend_request_description_text_view);
    // The name is formatted into the string once, so changing userName after the view exists does
    // not update the text.
    description.setText(getString(R.string.dialog_cancel_outgoing_friend_request_description, this.userName));
    Button notNowButton = (Button) this.rootView.findViewById(R.id.dialog_cancel_outgoing_friend_request_not_now_button);
    // The int argument is a selector handed to the shared listener class together with this dialog
    // as its target.
    DismissDialogClickListener notNowListener = new DismissDialogClickListener(this, 1);
    notNowButton.setOnClickListener(notNowListener);
    Button confirmButton = (Button) this.rootView.findViewById(R.id.dialog_cancel_outgoing_friend_request_confirm_button);
    ContactsClickListener confirmListener = new ContactsClickListener(this, 0);
    confirmButton.setOnClickListener(confirmListener);
    return this.rootView;
  }
  public CancelFriendRequestDialog() {

    // An empty string rather than null means the description still formats if no name was set.
    this.userName = "";
  }

  static {
    defaultCode = 0;
  }
  /**
   * Callers subclass this and override onCancel; the base version does nothing.
   */
  public static class Listener {
    public void onCancel() {
    }
  }

}
