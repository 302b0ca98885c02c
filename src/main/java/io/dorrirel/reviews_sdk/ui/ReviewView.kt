/*
 * Builds a review form view that inflates its own layout and holds four child layouts: an idle
 * form with title, rating bar, text field and two buttons, plus success, error and loading panels.
 * The constructor looks up every child view and wires the rating bar and both buttons to listener
 * objects that receive this view, so the public view fields are ready once construction returns.
 * Texts, pixel sizes and colors are applied only later, through setStyleConfig. Which panel shows
 * is changed by posting a state number through showState, and fadeView is a shared helper that
 * animates a view's alpha.
 */
package io.dorrirel.reviews_sdk.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import config.AppConfig
import config.ReviewListener
import config.StyleConfig
import find.my.cellphone.R
import app.dialogs.DialogClickListener
import app.dialogs.MiscDialogClickRouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import listeners.FadeEndAction
import listeners.FadeStartAction
import listeners.RatingChangeListener
import listeners.ShowStateRunnable

class ReviewView : ConstraintLayout {
    /**
     * Public lateinit fields such as this one and reviewListener are not set in this class, so a
     * caller must assign them before anything reads them, or the read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appConfig: AppConfig
    /**
     * Assigned only in setStyleConfig and never read before it here.
     */
    private lateinit var styleConfig: StyleConfig
    lateinit var reviewListener: ReviewListener
    lateinit var root: View
    lateinit var idleLayout: ConstraintLayout
    lateinit var titleTextView: TextView
    lateinit var descriptionTextView: TextView
    lateinit var ratingBar: RatingBar
    lateinit var reviewEditText: EditText
    lateinit var cancelButton: Button
    lateinit var confirmButton: Button

    lateinit var successLayout: ConstraintLayout
    lateinit var successIcon: ImageView
    lateinit var successTextView: TextView

    lateinit var errorLayout: ConstraintLayout
    lateinit var errorIcon: ImageView
    lateinit var errorTextView: TextView

    lateinit var loadingLayout: ConstraintLayout
    lateinit var progressBar: ProgressBar

    /**
     * IO dispatcher with a SupervisorJob, so a failing child coroutine does not cancel its
     * siblings or the scope.
     */
    @JvmField val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Only the two-argument and three-argument constructors exist, so the view is meant to be
     * built from XML or with explicit attributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflating with this as parent attaches the layout to the view, so root and this share
        // the same children.
        root = inflate(context, R.layout.view_review, this)
        idleLayout = root.findViewById(R.id.view_review_idle_layout)
        titleTextView = root.findViewById(R.id.view_review_title_text_view)
        descriptionTextView = root.findViewById(R.id.view_review_description_text_view)
        ratingBar = root.findViewById(R.id.view_review_rating_bar)
        // With five stars, max 5 and step 1, ratings can only be whole numbers from 0 to 5; a
        // touch near 3.6 snaps to 4.
        ratingBar.apply {
            numStars = 5
            max = 5
            stepSize = 1f
            onRatingBarChangeListener = RatingChangeListener(this@ReviewView)
        }
        reviewEditText = root.findViewById(R.id.view_review_edit_text)
        cancelButton = root.findViewById(R.id.view_review_cancel_button)
        // Both button listeners receive this view plus a numeric code; what each code selects is
        // decided inside those listener classes.
        cancelButton.setOnClickListener(MiscDialogClickRouter(this, 6))
        confirmButton = root.findViewById(R.id.view_review_send_button)
        confirmButton.setOnClickListener(DialogClickListener(this, 5))

        successLayout = root.findViewById(R.id.view_review_success_layout)
        successIcon = root.findViewById(R.id.view_review_success_title_image_view)
        successTextView = root.findViewById(R.id.view_review_success_title_text_view)

        errorLayout = root.findViewById(R.id.view_review_error_layout)
        errorIcon = root.findViewById(R.id.view_review_error_title_image_view)
        errorTextView = root.findViewById(R.id.view_review_error_title_text_view)

        loadingLayout = root.findViewById(R.id.view_review_loading_layout)
        progressBar = root.findViewById(R.id.view_review_loading_progress_bar)
        // Runs through post, so the first state change happens after the constructor returns, not
        // inside it.
        showState(1)
    }

    /**
     * Each call overwrites every styled property, so calling it again fully restyles the view.
     */
    fun setStyleConfig(styleConfig: StyleConfig) {
        this.styleConfig = styleConfig

        titleTextView.apply {
            text = styleConfig.titleText
            // COMPLEX_UNIT_PX means the configured sizes are raw pixels, not scaled sp; a size of
            // 42f is 42 physical pixels on every density.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, styleConfig.titleStyleConfig.textSize)
            setTextColor(styleConfig.titleStyleConfig.textColor)
        }

        descriptionTextView.apply {
            text = styleConfig.descriptionText
            setTextSize(TypedValue.COMPLEX_UNIT_PX, styleConfig.descriptionStyleConfig.textSize)
            setTextColor(styleConfig.descriptionStyleConfig.textColor)
        }

        reviewEditText.apply {
            hint = styleConfig.reviewHintText
            setTextSize(TypedValue.COMPLEX_UNIT_PX, styleConfig.editTextStyleConfig().textSize)
            setTextColor(styleConfig.editTextStyleConfig().textColor)
            setHintTextColor(styleConfig.editTextStyleConfig().hintTextColor)

            // A fresh drawable per call; the stroke width 8 is in pixels.
            background = GradientDrawable().apply {
                setStroke(8, styleConfig.editTextStyleConfig().strokeColor)
                cornerRadius = styleConfig.editTextStyleConfig().cornerRadius
            }
        }

        cancelButton.apply {
            text = styleConfig.cancelButtonText
            setTextSize(TypedValue.COMPLEX_UNIT_PX, styleConfig.cancelButtonStyleConfig().textSize)
            setTextColor(styleConfig.cancelButtonStyleConfig().textColor)
            backgroundTintList = ColorStateList.valueOf(styleConfig.cancelButtonStyleConfig().backgroundColor)
            // mutate() gives this button its own drawable state, so changing color and radius does
            // not change other views that load the same resource; !! throws if the resource is
            // missing, and the cast throws if it is not a GradientDrawable.
            background = (AppCompatResources.getDrawable(context, R.drawable.rounded_filled_accent)!!.mutate() as GradientDrawable).apply {
                color = ColorStateList.valueOf(styleConfig.cancelButtonStyleConfig().backgroundColor)
                cornerRadius = styleConfig.cancelButtonStyleConfig().cornerRadius
            }
        }

        confirmButton.apply {
            text = styleConfig.confirmButtonText
            setTextSize(TypedValue.COMPLEX_UNIT_PX, styleConfig.confirmButtonStyleConfig().textSize)
            setTextColor(styleConfig.confirmButtonStyleConfig().textColor)
            backgroundTintList = ColorStateList.valueOf(styleConfig.confirmButtonStyleConfig().backgroundColor)
            // Separate mutate() from the cancel button's, so the two buttons can hold different
            // colors and radii.
            background = (AppCompatResources.getDrawable(context, R.drawable.rounded_filled_accent)!!.mutate() as GradientDrawable).apply {
                color = ColorStateList.valueOf(styleConfig.confirmButtonStyleConfig().backgroundColor)
                cornerRadius = styleConfig.confirmButtonStyleConfig().cornerRadius
            }
        }


        ratingBar.apply {
            progressTintList = ColorStateList.valueOf(styleConfig.ratingBarColor)
            progressBackgroundTintList = ColorStateList.valueOf(styleConfig.ratingBarBackgroundColor)
        }

        progressBar.apply {
            indeterminateTintList = ColorStateList.valueOf(styleConfig.progressBarColor)
        }

        successIcon.apply {
            imageTintList = ColorStateList.valueOf(styleConfig.successIconColor)
        }

        successTextView.apply {
            text = styleConfig.successText
            setTextSize(TypedValue.COMPLEX_UNIT_PX, styleConfig.successStyleConfig.textSize)
            setTextColor(styleConfig.successStyleConfig.textColor)
        }

        errorIcon.apply {
            imageTintList = ColorStateList.valueOf(styleConfig.errorIconColor)
        }

        errorTextView.apply {
            text = styleConfig.errorText
            setTextSize(TypedValue.COMPLEX_UNIT_PX, styleConfig.errorStyleConfig.textSize)
            setTextColor(styleConfig.errorStyleConfig.textColor)
        }
    }

    /**
     * Posting defers the switch to the UI thread's queue, so it can be called from background
     * threads such as scope's IO coroutines, and rapid calls apply in order.
     */
    fun showState(state: Int) {
        post(ShowStateRunnable(this, state))
    }

    companion object {
        const val STATE_IDLE = 0

        /**
         * The animator starts on its own on the next frame without start(); the start and end
         * actions receive the same view and flag, so they can adjust visibility around the alpha
         * change.
         */
        fun fadeView(view: View, isVisible: Boolean) {
            view.animate()
                .alpha(if (isVisible) 1.0f else 0.0f)
                .withStartAction(FadeStartAction(view, isVisible))
                .withEndAction(FadeEndAction(view, isVisible))
        }
    }
}
