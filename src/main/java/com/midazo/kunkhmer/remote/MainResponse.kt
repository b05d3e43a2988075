/*
 * Wraps a server reply: a result code, a required MainMessage and a MainData payload that may be
 * null or absent.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MainResponse(
    @Json(name = "code") val resultCode: String,
    @Json(name = "message") val message: MainMessage,
    @Json(name = "data") val data: MainData?
)
