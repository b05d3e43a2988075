/*
 * Holds a decoded response whose code string, message and list of current bet data are all
 * required JSON fields.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CurrentResponse(
		@Json(name = "code") val resultCode: String,
		@Json(name = "message") val message: LoginMessage,
		@Json(name = "data") val data: List<CurrentBetData>
)
