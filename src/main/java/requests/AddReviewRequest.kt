package requests

import kotlinx.serialization.Serializable

/** Body of POST Reviews/add. */
@Serializable
data class AddReviewRequest(
    val userId: String?,
    val comment: String,
    val appName: String,
    val rating: Int,
    val appVersion: String,
    val deviceName: String,
    val osVersion: String
)
