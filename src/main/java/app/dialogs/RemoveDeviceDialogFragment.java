/*
 * Shows a frameless dialog asking whether to remove a device from the account, with the title
 * formatted from deviceName. Cancel and remove go to NoteDialogClickRouter and
 * MiscDialogClickRouter, each built with this fragment and kind 1. deviceName and listener are
 * plain public fields that the caller sets before the view is created.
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

public class RemoveDeviceDialogFragment extends DialogFragment {

    public static final int DEFAULT_MODE = 0;

    /**
     * Unlike the name fields of the other dialogs, this one has no default, so if it is never set
     * the title is formatted with the text null.
     */
    public String deviceName;
    public RemoveDeviceListener listener;

    public View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_remove_device_from_account, container, false);

        ((TextView) rootView.findViewById(R.id.dialog_remove_device_from_account_title_text_view)).setText(getString(R.string.dialog_remove_device_from_account_title, deviceName));

        ((Button) rootView.findViewById(R.id.dialog_remove_device_from_account_cancel_button)).setOnClickListener(new NoteDialogClickRouter(this, 1));
        ((Button) rootView.findViewById(R.id.dialog_remove_device_from_account_remove_button)).setOnClickListener(new MiscDialogClickRouter(this, 1));

        return rootView;
    }

    /**
     * It declares no methods, so it serves only as the type of the listener field.
     */
    public interface RemoveDeviceListener {
    }
}
