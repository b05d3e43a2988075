package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only data may be null or absent; code and message are required.
 */
@JsonClass(generateAdapter = true)
data class ChannelResponse(
    @Json(name = "code") val resultCode: String,
    @Json(name = "message") val message: LoginMessage,
    @Json(name = "data") val data: ChannelData?
)
