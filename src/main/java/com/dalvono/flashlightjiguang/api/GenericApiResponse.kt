package com.dalvono.flashlightjiguang.api

import retrofit2.Response

/**
 * Parent of the three answers a call can give: success with a body, empty, or error.
 */
abstract class GenericApiResponse<T> {
    companion object {
        fun <T> create(error: Throwable): ApiErrorResponse<T> {
            return ApiErrorResponse(error.message ?: "unknown error")
        }

        fun <T> create(response: Response<T>): GenericApiResponse<T> {
            if (response.isSuccessful) {
                val body = response.body()
                return if (body == null || response.code() == 204) ApiEmptyResponse() else ApiSuccessResponse(body)
            }
            val msg = response.errorBody()?.string()
            return ApiErrorResponse(if (msg.isNullOrEmpty()) response.message() else msg)
        }
    }
}
