/*
 * Betting record whose "_id" and "tem_id" keys may both be absent or null.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyBetting(
  @Json(name = "_id")
  var id: String?,
  @Json(name = "tem_id")
  val data: List<ListItem>?
)
