/*
 * Models a response envelope whose code and message are non-null while data may be null.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventResponse(
  @Json(name = "code") val resultCode: Int,
  @Json(name = "message") val message: ResponseMessage,
  @Json(name = "data") val data: EventData?
)
