package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The "message" object of most responses; both keys are required.
 */
@JsonClass(generateAdapter = true)
data class ResponseMessage(
    @Json(name = "code") val code: String,
    @Json(name = "text") val text: String
)
