package com.brateno.relaxsleepwell.retrofit

import android.os.Handler
import android.os.Looper

import com.brateno.relaxsleepwell.Utils.constants
import com.google.gson.JsonArray

import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * One shared Retrofit client for the iContact API. hitApi sends a GET when the request array is
 * empty and a POST of the array otherwise, then reports the reply or the error to the listener on
 * the main thread, with the callback code that tells the steps apart.
 */
class RetroClient private constructor() {

    private val apiService: ApiService = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(ApiService::class.java)

    private val mainHandler = Handler(Looper.getMainLooper())

    fun hitApi(url: String, request: JsonArray, listener: ApiListener, callback: Int) {
        val call = if (request.size() == 0) apiService.getApi(url) else apiService.callApi(url, request)
        call.subscribeOn(Schedulers.io()).subscribe(
            { json -> mainHandler.post { listener.onSuccess(json, url, callback) } },
            { error -> mainHandler.post { listener.onFail(error.message ?: error.toString(), callback) } })
    }

    companion object {
        val BASE_URL = constants.ICONTACT_BASE_URL
        private var instance: RetroClient? = null

        @Synchronized
        fun getInstance(): RetroClient {
            if (instance == null) instance = RetroClient()
            return instance!!
        }
    }
}
