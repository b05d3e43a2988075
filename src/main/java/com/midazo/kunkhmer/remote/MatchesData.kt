/*
 * Wraps the list of matches read from the JSON key "object".
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MatchesData(
    @Json(name = "object")
    val obj: List<Matches>
)
