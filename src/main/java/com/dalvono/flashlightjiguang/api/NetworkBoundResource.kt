package com.dalvono.flashlightjiguang.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Starts loading, runs createCall and hands its answer to the two handlers, which set result.
 */
abstract class NetworkBoundResource<ResponseObject, ViewStateType> {
    // Declared before init, which uses it.
    protected val result = MediatorLiveData<DataState<ViewStateType>>()

    init {
        result.value = DataState.loading(true)
        val apiResponse = createCall()
        result.addSource(apiResponse) { response ->
            when (response) {
                is ApiSuccessResponse -> handleApiSuccessResponse(response)
                is ApiErrorResponse -> handleApiFailureResponse(response)
                is ApiEmptyResponse -> handleApiFailureResponse(ApiErrorResponse("HTTP 204. Returned nothing."))
            }
        }
    }

    abstract fun createCall(): LiveData<GenericApiResponse<ResponseObject>>

    abstract fun handleApiSuccessResponse(response: ApiSuccessResponse<ResponseObject>)

    abstract fun handleApiFailureResponse(response: ApiErrorResponse<ResponseObject>)

    fun asLiveData(): LiveData<DataState<ViewStateType>> = result
}
