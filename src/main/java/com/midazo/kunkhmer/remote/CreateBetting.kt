/*
 * Pairs a required integer amount with a required string chickenId sent as chicken_id.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CreateBetting(
    @Json(name = "amount") val amount: Int,
    @Json(name = "chicken_id") val chickenId: String
)
