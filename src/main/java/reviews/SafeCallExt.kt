package reviews

import kotlinx.coroutines.CancellationException
import retrofit2.HttpException
import java.io.IOException

/**
 * Runs an API call: its value as Success, an HTTP error status as GenericError(code, message), no answer at all
 * (connection or read failure) as Empty, any other failure as GenericError(null, message).
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> safeApiCall(apiCall: suspend () -> T): Result<T> =
    try {
        Result.Success(apiCall())
    } catch (e: CancellationException) {
        throw e
    } catch (e: HttpException) {
        Result.GenericError(e.code(), e.message()) as Result<T>
    } catch (e: IOException) {
        Result.Empty.instance as Result<T>
    } catch (e: Exception) {
        Result.GenericError(null, e.message) as Result<T>
    }
