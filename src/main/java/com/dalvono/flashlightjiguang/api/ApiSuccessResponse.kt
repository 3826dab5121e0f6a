/*
 * Result case wrapping the response body of type T, which may be null.
 */
package com.dalvono.flashlightjiguang.api

data class ApiSuccessResponse<T: Any?>(val body: T) : GenericApiResponse<T>()
