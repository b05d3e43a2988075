/*
 * Wraps the single required CreatedMatch read from the JSON key "match".
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MatchCreatedData(
    @Json(name = "match") val obj: CreatedMatch
)
