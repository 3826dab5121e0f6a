/*
 * Declares the Retrofit API: one POST that sends a feedback body and returns LiveData of
 * GenericApiResponse, which needs a call adapter producing LiveData.
 */
package com.dalvono.flashlightjiguang.api

import androidx.lifecycle.LiveData
import com.dalvono.flashlightjiguang.beans.FeedResponseBean
import com.dalvono.flashlightjiguang.beans.ReqFeedBackBean
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {

    @POST("/images/api/blockLog")
    fun feedBack(@Body reqFeedBackBean: ReqFeedBackBean): LiveData<GenericApiResponse<FeedResponseBean>>


}
