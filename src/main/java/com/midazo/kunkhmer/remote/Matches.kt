/*
 * Pairs a MatchInfo, read from the object under the JSON key "_id", with a list of Fighters.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Matches(
    @Json(name = "_id") val matchInfo: MatchInfo,
    @Json(name = "fighters") val fighters: List<Fighters>
)
