/*
 * When a bottom sheet dialog is shown, sets its sheet container's behaviour to expanded, so the
 * sheet opens fully instead of at its peek height. The cast requires the dialog to be a
 * BottomSheetDialog.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import find.my.cellphone.R;

public final class ExpandOnShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialog) {
        BottomSheetDialog d = (BottomSheetDialog) dialog;
        // design_bottom_sheet is the Material library's id for the sheet container, the view that
        // carries the BottomSheetBehavior looked up below.
        View bottomSheetInternal = d.findViewById(R.id.design_bottom_sheet);
        FrameLayout bottomSheet = (FrameLayout) bottomSheetInternal;
        int expandedState = BottomSheetBehavior.STATE_EXPANDED;
        BottomSheetBehavior.from(bottomSheet).setState(expandedState);
    }
}
