/*
 * Maps a JSON object with keys code and message onto resultCode and a ResponseMessage.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateLivesResponse(
    @Json(name="code") val resultCode: Int,
    @Json(name="message") val message: ResponseMessage
)
