package review.dialog

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import config.ReviewListener
import find.my.cellphone.R

/**
 * The review view's listener inside the dialog: passes each outcome on to the dialog's listener on the main thread
 * (a send reports from a background thread). Cancel closes the dialog at once; after a result the dialog stays
 * long enough to read it.
 */
internal class ReviewViewListener(private val fragment: ReviewDialogFragment) : ReviewListener {
    private val main = Handler(Looper.getMainLooper())

    override fun onCancel() {
        main.post {
            fragment.dismissAllowingStateLoss()
            fragment.reviewListener.onCancel()
        }
    }

    override fun onSuccess(rating: Int) {
        main.post { fragment.reviewListener.onSuccess(rating) }
        closeLater()
    }

    override fun onError(message: String) {
        main.post { fragment.reviewListener.onError(message) }
        closeLater()
    }

    private fun closeLater() {
        main.postDelayed({
            if (fragment.isAdded) {
                fragment.dismissAllowingStateLoss()
            }
        }, RESULT_SHOWN_MILLIS)
    }

    companion object {
        const val RESULT_SHOWN_MILLIS = 2000L
    }
}

/** Opens the review sheet fully expanded, so the keyboard does not hide the Send button. */
internal class ShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)?.let {
            BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
