/*
 * Request body with the JSON keys set_result_id, user_id, no, cast and amount; it is a plain
 * class, so it has no data-class equals or copy.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PlayRequest(
    @Json(name = "set_result_id") val setID: String,
    @Json(name = "user_id") val userId: String,
    @Json(name = "no") val no: String,
    @Json(name = "cast") val cast: Double,
    @Json(name = "amount") val amount: Int
)
