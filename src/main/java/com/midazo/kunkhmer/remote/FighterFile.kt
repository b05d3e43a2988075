/*
 * Describes one file entry, mapping the JSON's lowercase keys onto camel-case properties; all five
 * fields are required, non-null strings.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FighterFile(
  @Json(name = "fieldname")
  val fieldName: String,
  @Json(name = "originalname")
  val originalName: String,
  @Json(name = "mimetype")
  val mimetype: String,
  @Json(name = "id")
  val id: String,
  @Json(name = "filename")
  val filename: String
)
