/*
 * Top-level fighter reply: the numeric code and the message are required, while the fighter data
 * may be null or absent.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FighterResponse(
  @Json(name = "code")
  val resultCode: Int,
  @Json(name = "message")
  val message: ResponseMessage,
  @Json(name = "data")
  val data: FightersData?
)
