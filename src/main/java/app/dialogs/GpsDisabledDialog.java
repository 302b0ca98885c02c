/*
 * A frameless dialog shown when GPS is off, with cancel and enable buttons. Each button is wired
 * to its own router with this dialog as the target and selector 0. The routers decide what happens
 * on click, and Listener.onEnable is the callback declared for the enable choice. rootView is
 * filled during onCreateView and is null before it.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import find.my.cellphone.R;

public class GpsDisabledDialog extends DialogFragment {
  public static final int defaultCode;
  public View rootView;
  public Listener listener;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Theme 0 keeps the default theme for the frameless style.
    setStyle(STYLE_NO_FRAME, 0);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_gps_disabled, container, false);
    rootView = view;

    TextView title = (TextView) rootView.findViewById(R.id.dialog_gps_disabled_title_text_view);

    Button cancel = (Button) rootView.findViewById(R.id.dialog_gps_disabled_cancel_button);
    // Selector 0 picks this dialog's case inside the router.
    final GpsCancelClickRouter cancelListener = new GpsCancelClickRouter(this, 0);
    cancel.setOnClickListener(cancelListener);

    Button enable = (Button) rootView.findViewById(R.id.dialog_gps_disabled_enable_button);
    final GpsEnableClickRouter enableListener = new GpsEnableClickRouter(this, 0);
    enable.setOnClickListener(enableListener);

    return rootView;
  }

  static {
    defaultCode = 0;
  }

  public interface Listener {
    void onEnable();
  }
}
