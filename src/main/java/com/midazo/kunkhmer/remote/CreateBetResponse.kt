/*
 * Models a response with a required code and message and an optional CreateBetData payload under
 * data.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateBetResponse(
    @Json(name = "code") val resultCode: String,
    @Json(name = "message") val message: MainMessage,
    @Json(name = "data") val data: CreateBetData?
)
