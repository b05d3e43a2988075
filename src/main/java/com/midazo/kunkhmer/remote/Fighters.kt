/*
 * Describes one fighter record. The JSON key _id maps to id, and every field, including weight and
 * high, is a required string rather than a number.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Fighters(
  @Json(name = "_id")
  val id: String,
  @Json(name = "name")
  val name: String,
  @Json(name = "desc")
  val desc: String,
  @Json(name = "weight")
  val weight: String,
  @Json(name = "high")
  val high: String,
  @Json(name = "nationality")
  val nationality: String,
  @Json(name = "filename")
  val filename: String
)
