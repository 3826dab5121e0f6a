package com.dalvono.flashlightjiguang.api

import androidx.lifecycle.LiveData
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Adapts calls returning LiveData<GenericApiResponse<X>>: the call runs once, when first observed.
 */
class LiveDataCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != LiveData::class.java) return null
        val observableType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(observableType) != GenericApiResponse::class.java) return null
        return LiveDataCallAdapter<Any>(getParameterUpperBound(0, observableType as ParameterizedType))
    }

    private class LiveDataCallAdapter<R>(private val responseType: Type) :
        CallAdapter<R, LiveData<GenericApiResponse<R>>> {
        override fun responseType(): Type = responseType

        override fun adapt(call: Call<R>): LiveData<GenericApiResponse<R>> {
            return object : LiveData<GenericApiResponse<R>>() {
                private val started = AtomicBoolean(false)

                override fun onActive() {
                    super.onActive()
                    if (!started.compareAndSet(false, true)) return
                    call.enqueue(object : Callback<R> {
                        override fun onResponse(call: Call<R>, response: Response<R>) {
                            postValue(GenericApiResponse.create(response))
                        }

                        override fun onFailure(call: Call<R>, t: Throwable) {
                            postValue(GenericApiResponse.create(t))
                        }
                    })
                }
            }
        }
    }
}
