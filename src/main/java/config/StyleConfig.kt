package config

import android.content.Context
import androidx.core.content.ContextCompat
import find.my.cellphone.R

/** Texts, colours and sizes of the review view (sizes in pixels); the defaults follow the app's own resources. */
class StyleConfig(private val context: Context) {
    private val resources = context.resources
    private fun color(id: Int) = ContextCompat.getColor(context, id)

    private val bodySize = resources.getDimension(R.dimen.body_text_size)
    private val cornerRadius = resources.getDimension(R.dimen.button_corner_radius)

    val titleText: CharSequence = context.getString(R.string.review_title)
    val titleStyleConfig = TextStyleConfig(resources.getDimension(R.dimen.title_text_size), color(R.color.text_primary))
    val descriptionText: CharSequence = context.getString(R.string.review_description)
    val descriptionStyleConfig = TextStyleConfig(bodySize, color(R.color.text_secondary))
    val reviewHintText: CharSequence = context.getString(R.string.review_hint)
    val cancelButtonText: CharSequence = context.getString(R.string.review_cancel)
    val confirmButtonText: CharSequence = context.getString(R.string.review_send)
    val ratingBarColor = color(R.color.accent)
    val ratingBarBackgroundColor = color(R.color.inactive_light)
    val progressBarColor = color(R.color.accent)
    val successIconColor = color(R.color.accent)
    val successText: CharSequence = context.getString(R.string.review_success)
    val successStyleConfig = TextStyleConfig(bodySize, color(R.color.text_primary))
    val errorIconColor = color(R.color.error)
    val errorText: CharSequence = context.getString(R.string.review_error)
    val errorStyleConfig = TextStyleConfig(bodySize, color(R.color.error))

    private val editText = EditTextStyleConfig(bodySize, color(R.color.text_primary), color(R.color.inactive),
        color(R.color.inactive_light), cornerRadius)
    private val cancelButton = ButtonStyleConfig(bodySize, color(R.color.text_primary), color(R.color.surface), cornerRadius)
    private val confirmButton = ButtonStyleConfig(bodySize, color(R.color.text_on_accent), color(R.color.accent), cornerRadius)

    fun editTextStyleConfig() = editText

    fun cancelButtonStyleConfig() = cancelButton

    fun confirmButtonStyleConfig() = confirmButton
}

class TextStyleConfig(val textSize: Float, val textColor: Int)

class EditTextStyleConfig(val textSize: Float, val textColor: Int, val hintTextColor: Int, val strokeColor: Int, val cornerRadius: Float)

class ButtonStyleConfig(val textSize: Float, val textColor: Int, val backgroundColor: Int, val cornerRadius: Float)
