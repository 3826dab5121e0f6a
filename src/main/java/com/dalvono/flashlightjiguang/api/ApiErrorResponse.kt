/*
 * Result case holding only an error message, typed to match the other cases.
 */
package com.dalvono.flashlightjiguang.api

data class ApiErrorResponse<T: Any?>(val errorMessage: String) : GenericApiResponse<T>()
