/*
 * Top-level matches reply: a numeric code, a message object and optional data.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MatchesResponse(
  @Json(name = "code")
  val resultCode: Int,
  @Json(name = "message")
  val message: ResponseMessage,
  @Json(name = "data")
  val data: MatchesData?
)
