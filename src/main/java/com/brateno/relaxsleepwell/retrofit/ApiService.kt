/*
 * Retrofit interface whose two calls take their full URL at call time through @Url, send a fixed
 * set of JSON and API headers, and return the response body parsed as a Gson JsonObject inside an
 * RxJava Single that emits once or fails. callApi POSTs a JsonArray as the body, and getApi sends
 * a GET with no body.
 */
package com.brateno.relaxsleepwell.retrofit

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface ApiService
{
    @Headers("Accept:application/json", "Content-Type:application/json", "API-Version:2.0",
            "API-AppId:YOUR_APP_ID","API-Username:YOUR_API_USERNAME",
            "API-Password:YOUR_API_PASSWORD"
    )
    @POST
    fun callApi(@Url url: String, @Body request: JsonArray): Single<JsonObject>

    @GET
    @Headers("Accept:application/json", "Content-Type:application/json", "API-Version:2.0",
            "API-AppId:YOUR_APP_ID","API-Username:YOUR_API_USERNAME",
            "API-Password:YOUR_API_PASSWORD"
    )
    fun getApi(@Url url: String): Single<JsonObject>

}
