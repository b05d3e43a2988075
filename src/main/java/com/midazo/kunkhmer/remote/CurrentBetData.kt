/*
 * Holds one bet entry decoded by Moshi, with each property bound to its JSON key; fight and group
 * numbers are integers, the rest strings.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CurrentBetData(
    @Json(name = "amount") val amount: String,
    @Json(name = "bet_color") val bet_color: String,
    @Json(name = "betting") val betting: String,
    @Json(name = "fight_no") val fightNo: Int,
    @Json(name = "group_no") val groupNo: Int,
    @Json(name = "time") val time: String,
    @Json(name = "_id") val _id: String,
)
