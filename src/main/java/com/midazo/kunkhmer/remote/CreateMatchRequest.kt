/*
 * Match data sent as JSON: three strings plus a fighter_id list of strings.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CreateMatchRequest(
    @Json(name="date") val date: String,
    @Json(name="title") val title: String,
    @Json(name="desc") val desc: String,
    @Json(name="fighter_id") val fighterId: List<String>
)
