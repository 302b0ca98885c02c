/*
 * Sends a rating and comment to the reviews service and turns the outcome into a view state plus a
 * listener call. The Retrofit service is built on the first request and kept in ApiClientHolder
 * for reuse. Each Result case from safeApiCall shows a state, yields, then notifies
 * reviewListener; without appConfig nothing is sent and only the error callback fires.
 */
package review.dialog

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import io.dorrirel.reviews_sdk.ui.ReviewView
import kotlinx.coroutines.yield
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import requests.AddReviewRequest
import reviews.ApiClientHolder
import reviews.RequestInterceptor
import reviews.Result
import reviews.ReviewsApi
import reviews.safeApiCall
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

suspend fun ReviewView.sendReview(rating: Int, comment: String) {
    // Copying appConfig to a local keeps the null check valid for the rest of the call.
    val config = appConfig
    if (config != null) {
        // Inside run, userId, appName, appVersion, deviceName and osVersion are read from config.
        config.run {
            when (val result = safeApiCall {
                // Build the API client once and cache it
                val api = ApiClientHolder.apiService ?: run {
                    val loggingInterceptor = HttpLoggingInterceptor().apply {
                        level = HttpLoggingInterceptor.Level.BODY
                    }
                    val client = OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .addInterceptor(loggingInterceptor)
                        .addInterceptor(RequestInterceptor())
                        .build()
                    val contentType = "application/json".toMediaType()
                    // Unknown keys in a response are skipped instead of failing decoding.
                    val json = Json { ignoreUnknownKeys = true }
                    // The base URL comes from the reviews.url system property, falling back to the
                    // fixed address when unset.
                    val retrofit = Retrofit.Builder()
                        .baseUrl(System.getProperty("reviews.url", "https://feedback.example/api/"))
                        .addConverterFactory(json.asConverterFactory(contentType))
                        .client(client)
                        .build()
                    // Once stored, later calls skip this block and reuse the same client.
                    retrofit.create(ReviewsApi::class.java).also { ApiClientHolder.apiService = it }
                }
                api.addReview(
                    AddReviewRequest(
                        userId,
                        comment,
                        appName,
                        rating,
                        appVersion,
                        deviceName,
                        osVersion
                    )
                )
            }) {
                is Result.Success -> {
                    if (result.value.success) {
                        // success state
                        showState(3)
                        // yield lets other coroutines on this dispatcher run before the listener
                        // is told.
                        yield()
                        reviewListener?.onSuccess(rating)
                    } else {
                        // error state
                        showState(4)
                        yield()
                        reviewListener?.onError("Error")
                    }
                }
                is Result.GenericError -> {
                    showState(4)
                    yield()
                    // A null error message is reported as an empty string.
                    reviewListener?.onError(result.error ?: "")
                }
                is Result.Empty -> {
                    showState(4)
                    yield()
                    reviewListener?.onError("Network error")
                }
            }
        }
    } else {
        // No request is made and no state is shown here.
        yield()
        reviewListener?.onError("AppConfig is not initialized")
    }
}
