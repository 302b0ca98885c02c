/*
 * Makes a bottom sheet dialog open fully expanded when it is shown. It looks up the
 * design_bottom_sheet frame inside the dialog and sets that frame's BottomSheetBehavior state to
 * expanded.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import find.my.cellphone.R;

public final class BottomSheetExpandListener implements DialogInterface.OnShowListener {

    public BottomSheetExpandListener() {
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        BottomSheetBehavior.from((FrameLayout) ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet)).setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
