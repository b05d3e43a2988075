/*
 * Holds one event's details, mapping JSON keys such as _id and fighter_id onto Kotlin property
 * names for a generated adapter.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventInfoId(
  @Json(name = "_id") val id : String,
  @Json(name = "title") val title: String,
  @Json(name = "desc") val desc: String,
  @Json(name = "status") val status: Boolean,
  @Json(name = "fighter_id") val fighterId: String,
  @Json(name = "createdAt") val createdAt: String

)
