package listeners

import android.view.View
import android.widget.RatingBar
import io.dorrirel.reviews_sdk.ui.ReviewView
import kotlinx.coroutines.CoroutineScope
import review.dialog.sendReview
import kotlin.coroutines.Continuation

// The review view's callbacks. Its states: 0 (ReviewView.STATE_IDLE) the form with a rating chosen, so it can be
// sent; 1 the form before any rating (Send disabled: an empty review is not sent); 2 sending; 3 sent; 4 failed.

/** Shows the layout of one state and fades the others out; Send is enabled only in STATE_IDLE. */
class ShowStateRunnable(private val view: ReviewView, private val state: Int) : Runnable {
    override fun run() {
        ReviewView.fadeView(view.idleLayout, state == ReviewView.STATE_IDLE || state == 1)
        ReviewView.fadeView(view.loadingLayout, state == 2)
        ReviewView.fadeView(view.successLayout, state == 3)
        ReviewView.fadeView(view.errorLayout, state == 4)
        view.confirmButton.isEnabled = state == ReviewView.STATE_IDLE
        // The styled background draws no disabled state of its own: a disabled Send is shown faded.
        view.confirmButton.alpha = if (view.confirmButton.isEnabled) 1f else 0.5f
    }
}

/** A rating of at least one star makes the review sendable; none takes it back to the empty form. */
class RatingChangeListener(private val view: ReviewView) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        view.showState(if (rating >= 1f) ReviewView.STATE_IDLE else 1)
    }
}

/** Before a fade: a view that fades in becomes visible. */
class FadeStartAction(private val view: View, private val isVisible: Boolean) : Runnable {
    override fun run() {
        if (isVisible) {
            view.visibility = View.VISIBLE
        }
    }
}

/** After a fade: a view that faded out is invisible, so it takes no touches but keeps its space (the sheet its height). */
class FadeEndAction(private val view: View, private val isVisible: Boolean) : Runnable {
    override fun run() {
        if (!isVisible) {
            view.visibility = View.INVISIBLE
        }
    }
}

/** The coroutine that the Send button launches in the view's scope: sends the rating and the comment. */
class SubmitReviewBlock(
    private val rating: Int,
    private val view: ReviewView,
    private val comment: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        view.sendReview(rating, comment)
    }
}
