/*
 * Holds a match fighter id, a boolean status and a url, keyed in JSON as match_fighter_id, status
 * and url.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CreateLivesRequest(
    @Json(name = "match_fighter_id") val matchFighterId: String,
    @Json(name = "status") val status: Boolean,
    @Json(name = "url") val url: String
)
