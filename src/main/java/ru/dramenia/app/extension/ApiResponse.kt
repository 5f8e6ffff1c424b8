/*
 * Rx adapters that unwrap the server's response envelope. A successful response carrying data
 * becomes its payload; anything else becomes an error, ApiError when an error code is present. The
 * top-level forms only delegate to the extensions.
 */
package ru.dramenia.app.extension

import io.reactivex.Completable
import io.reactivex.Single
import ru.dramenia.app.model.data.net.ApiError
import ru.dramenia.app.model.data.net.ApiResponse
import ru.dramenia.app.model.data.net.ApiResponseEmpty

fun <T> Single<ApiResponse<T>>.fetchData(): Single<T> {
    return flatMap {
        // A true success flag with null data still counts as failure.
        if (it.isSuccess == true && it.data != null) {
            Single.just(it.data)
        } else {
            if (it.errorCode != null)
                // errorCode is converted with toInt() before it reaches ApiError.
                Single.error(ApiError(it.errorCode.toInt(), it.errorMessage))
            else
                Single.error(Throwable(it.errorMessage))
        }
    }
}

fun Single<ApiResponseEmpty>.fetchResult(): Completable {
    return flatMapCompletable {
        // Only the success flag matters here, since ApiResponseEmpty carries no payload.
        if (it.isSuccess == true) {
            Completable.complete()
        } else {
            if (it.errorCode != null)
                Completable.error(ApiError(it.errorCode.toInt(), it.errorMessage))
            else
                Completable.error(Throwable(it.errorMessage))
        }
    }
}

/**
 * Function forms of fetchData and fetchResult, for repositories that wrap the service call.
 */
@JvmName("fetchDataOf")
fun <T> fetchData(response: Single<ApiResponse<T>>): Single<T> = response.fetchData()

@JvmName("fetchResultOf")
fun fetchResult(response: Single<ApiResponseEmpty>): Completable = response.fetchResult()
