package com.brateno.relaxsleepwell.retrofit

import com.google.gson.JsonObject

/**
 * Callback pair for API calls; callback lets one listener tell several concurrent requests apart.
 */
interface ApiListener
{
    /**
     * Use For Success
     */
    fun onSuccess(jsonObject: JsonObject, apiName:String,callback : Int)

    /**
     * Use For Failure
     */
    fun onFail(error: String, callback : Int)
}
