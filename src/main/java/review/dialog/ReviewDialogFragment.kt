/*
 * Shows the review screen as a bottom sheet: the ReviewView inside gets the configs and a listener
 * wrapping this fragment, the dialog gets a show listener, and the sheet's container background is
 * cleared. The three public lateinit properties must be set before the view is created.
 */
package review.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import config.AppConfig
import config.ReviewListener
import config.StyleConfig
import find.my.cellphone.R
import io.dorrirel.reviews_sdk.ui.ReviewView

class ReviewDialogFragment : BottomSheetDialogFragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    private var dialogView: View? = null
    private lateinit var reviewView: ReviewView
    lateinit var reviewListener: ReviewListener
    lateinit var appConfig: AppConfig
    lateinit var styleConfig: StyleConfig

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialogView = inflater.inflate(R.layout.dialog_review, container, false)

        // The also block runs only when inflation returned a view, and reading appConfig or
        // styleConfig there throws if either is still unassigned.
        dialogView?.also {
            reviewView = it.findViewById(R.id.dialog_review_view)
            reviewView.appConfig = appConfig
            reviewView.setStyleConfig(styleConfig)
            reviewView.reviewListener = ReviewViewListener(this)
        } ?: {
            dismiss()
            reviewListener.onCancel()
        }()

        return dialogView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener(ShowListener())
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // dialogView was set in onCreateView; clearing its parent's background lets the layout's
        // own shape show.
        val parentView = dialogView!!.parent as View
        parentView.setBackgroundColor(Color.TRANSPARENT)
    }
}
