/*
 * Response envelope with an integer code, a required message and a nullable data payload.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LivesResponse(
    @Json(name = "code") val resultCode: Int,
    @Json(name = "message") val message: ResponseMessage,
    @Json(name = "data") val data: LivesData?
)
