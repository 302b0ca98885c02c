package responses

import kotlinx.serialization.Serializable

/** Answer of the reviews API: success says whether the review was stored. */
@Serializable
data class ApiResponse(val success: Boolean = false, val message: String? = null)
