/*
 * Models a JSON reply of just a code and a message, both required.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateFighterResponse(
    @Json(name = "code") val resultCode: Int,
    @Json(name = "message") val message: ResponseMessage,
)
