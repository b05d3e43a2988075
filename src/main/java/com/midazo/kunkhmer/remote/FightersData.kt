/*
 * Wraps the list of fighter entries found under the JSON key "object".
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FightersData(
  @Json(name = "object")
  val obj: List<FightersInfo>
)
