/*
 * Message with a code and a description, both required strings read from the keys code and
 * descriptions.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayMessage(
    @Json(name = "code") val code: String,
    @Json(name = "descriptions") val description: String
)
