package ru.dramenia.app.model.data.net.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import ru.dramenia.app.model.data.net.ServerError

class ErrorResponseInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val responseCode = response.code()
        // The range is inclusive, so 500 throws but 501 and above pass through as normal
        // responses.
        if (responseCode in 400..500) {
            // The body is closed before the throw, so the connection does not go back to the pool
            // with the error body unread (the next call on it would read that body as its status
            // line).
            response.close()
            throw ServerError(responseCode)
        }
        return response
    }
}
