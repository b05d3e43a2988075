package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * win_lose and amountWin may be null or absent; every other key is required.
 */
@JsonClass(generateAdapter = true)
data class WinLost(
    @Json(name = "_id") val id: String,
    @Json(name = "date") val date: String,
    @Json(name = "filter_date") val filterDate: String,
    @Json(name = "no") val no: String,
    @Json(name = "user_name") val userName: String,
    @Json(name = "bank_account") val bankAccount: String,
    @Json(name = "total_ramdom") val totalRandom: String,
    @Json(name = "type_of_betting") val typeOfBetting: String,
    @Json(name = "color") val color: String,
    @Json(name = "amount") val amount: String,
    @Json(name = "cast") val cast: String,
    @Json(name = "win_lose") val win_lose: String?,
    @Json(name = "amount_win") val amountWin: String?
)
