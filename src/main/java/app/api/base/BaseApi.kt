/*
 * Turns a suspending Retrofit call into a Result, where successful bodies pass through and other
 * responses become a Failure with a readable message. It also resolves Koin from the global
 * context.
 */
package app.api.base

import com.google.gson.JsonParser
import org.koin.core.context.GlobalContext
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import retrofit2.Response
import java.io.IOException

open class BaseApi : KoinComponent {

    suspend fun <T> apiCall(api: suspend () -> Response<T>): Result<T> {
        val response = api.invoke()
        if (response.isSuccessful) {
            return Success(response.body())
        }

        if (response.code() == 204) {
            return Success(null)
        }

        var errorMessage: String? = null

        // Prefer the "message" field of a JSON error body over the HTTP status message
        response.errorBody()?.string()?.let { errorBodyStr ->
            if (errorBodyStr.contains("message")) {
                try {
                    // A malformed body or a non-object JSON value throws here, so the catch falls
                    // back to response.message().
                    val errorBody = JsonParser().parse(errorBodyStr).asJsonObject
                    // toString on a JSON string keeps its quotes, so they are stripped; for
                    // example "Not found" in quotes becomes Not found.
                    errorMessage = errorBody.get("message")?.toString()?.replace("\"", "")
                } catch (e: RuntimeException) {
                    errorMessage = null
                }
            }
        }

        return Failure(IOException("API Failure!"), errorMessage ?: response.message()) as Result<T>
    }

    override fun getKoin(): Koin {
        return GlobalContext.get()
    }
}
