/*
 * Declares the POST call that sends a review body to Reviews/add and returns the ApiResponse
 * through a coroutine continuation.
 */
package reviews;

import kotlin.coroutines.Continuation;

import requests.AddReviewRequest;

import responses.ApiResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ReviewsApi {
    @POST("Reviews/add")
    Object addReview(@Body AddReviewRequest request, Continuation<? super ApiResponse> continuation);
}
