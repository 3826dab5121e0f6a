/*
 * A thin ViewModel that passes feedback requests straight to AppRepository and returns its
 * LiveData unchanged. It holds no state of its own.
 */
package com.dalvono.flashlightjiguang.me

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.dalvono.flashlightjiguang.api.DataState
import com.dalvono.flashlightjiguang.beans.ReqFeedBackBean

class AppViewModel : ViewModel(){


    fun feedBack(req: ReqFeedBackBean): LiveData<DataState<AppViewState>>{
        return AppRepository.feedBack(req)
    }
}
