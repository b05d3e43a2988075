/*
 * Carries three required strings, title, desc and matchFighterId, the last one sent as
 * match_fighter_id.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CreateEventRequest(
    @Json(name = "title") val title: String,
    @Json(name = "desc") val desc: String,
    @Json(name = "match_fighter_id") val matchFighterId: String
)
