/*
 * Holds one match's id, description, date, title and creation time, all required strings. The id
 * comes from the JSON key "_id", and the dates are kept unparsed.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MatchInfo(
    @Json(name = "_id") val id: String,
    @Json(name = "desc") val desc: String,
    @Json(name = "date") val date: String,
    @Json(name = "title") val title: String,
    @Json(name = "createdAt") val createdAt: String
)
