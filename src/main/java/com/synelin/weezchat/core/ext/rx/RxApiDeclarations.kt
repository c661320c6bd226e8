/*
 * Unwraps API response envelopes in RxJava chains. Missing data or a present error code turns the
 * stream into an ApiInvalidDataException error.
 */
package com.synelin.weezchat.core.ext.rx

import com.synelin.weezchat.data.network.model.core.ApiError
import com.synelin.weezchat.data.network.model.core.ApiResponse
import com.synelin.weezchat.domain.exception.ApiInvalidDataException
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

fun <Data> Single<ApiResponse<Data>>.applyResponseParser(): Single<Data> {
    return compose {
        // Throwing inside map sends onError downstream. A missing code becomes 0 and a missing
        // message becomes "Unspecified", so for example {data=null, code=null} fails with
        // ApiError(0, "Unspecified").
        it.map { r ->
            r.data ?: throw ApiInvalidDataException(
                ApiError(
                    r.code ?: 0,
                    r.message ?: "Unspecified"
                )
            )
        }
    }
}

/**
 * This is the same unwrapping for Maybe. An empty source stays empty and never reaches the map.
 */
fun <Data> Maybe<ApiResponse<Data>>.applyResponseParser(): Maybe<Data> {
    return compose {
        it.map { r ->
            r.data ?: throw ApiInvalidDataException(
                ApiError(
                    r.code ?: 0,
                    r.message ?: "Unspecified"
                )
            )
        }
    }
}

// Any response carrying a code is treated as an error
fun Single<ApiResponse<Unit>>.applyResponseParserCompletable(): Completable {
    // The data field is ignored here. Only a null code completes, so code 0 still fails, and a
    // null message falls back to "Unspecified".
    return flatMapCompletable { r ->
        r.code?.let {
            Completable.error(
                ApiInvalidDataException(
                    ApiError(
                        it,
                        r.message ?: "Unspecified"
                    )
                )
            )
        } ?: Completable.complete()
    }
}
