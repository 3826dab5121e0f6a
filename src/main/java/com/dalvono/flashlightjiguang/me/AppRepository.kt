/*
 * Sends a feedback request and turns its outcome into a LiveData of DataState holding an
 * AppViewState. The anonymous NetworkBoundResource gets the network call from createCall and
 * writes to its result in the success and failure handlers. asLiveData hands that stream to the
 * caller, so each feedBack call builds a separate resource.
 */
package com.dalvono.flashlightjiguang.me

import android.util.Log
import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.dalvono.flashlightjiguang.api.ApiErrorResponse
import com.dalvono.flashlightjiguang.api.ApiSuccessResponse
import com.dalvono.flashlightjiguang.api.DataState
import com.dalvono.flashlightjiguang.api.GenericApiResponse
import com.dalvono.flashlightjiguang.api.MyRetrofitBuilder
import com.dalvono.flashlightjiguang.api.NetworkBoundResource
import com.dalvono.flashlightjiguang.beans.FeedResponseBean
import com.dalvono.flashlightjiguang.beans.ReqFeedBackBean

object AppRepository {
    fun feedBack(req:ReqFeedBackBean): LiveData<DataState<AppViewState>> {
        return object : NetworkBoundResource<FeedResponseBean, AppViewState>() {
            override fun handleApiSuccessResponse(response: ApiSuccessResponse<FeedResponseBean>) {
                Log.d("coco", "feedBack："+ Gson().toJson(response))
                // The response body is passed through unchanged, and the screen reads retCode and
                // retMsg from it. The Gson line before this only logs the response.
                result.value = DataState.data(
                    data = AppViewState(response.body)
                )
            }

            override fun createCall(): LiveData<GenericApiResponse<FeedResponseBean>> {
                return MyRetrofitBuilder.apiService
                    .feedBack(req)
            }
            override fun handleApiFailureResponse(response: ApiErrorResponse<FeedResponseBean>) {
                // A failure is still delivered as data, not as an error state. It is a fresh bean
                // with only retMsg set, and the screen shows that retMsg whenever retCode is not
                // 1.
                val bean = FeedResponseBean()
                bean.retMsg = "网络异常"
                result.value = DataState.data(
                    data = AppViewState(bean)
                )
            }
        }.asLiveData()
    }

}
