package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * win_lose and amountWin may be null or absent; every other key is required.
 */
@JsonClass(generateAdapter = true)
data class ListItem(
    @Json(name = "_id") val id: String,
    @Json(name = "set_result_id") val setId: String,
    @Json(name = "type_of_betting") val typeOfBetting: String,
    @Json(name = "category") val category: String,
    @Json(name = "user_id") val user_id: String,
    @Json(name = "date") val date: String,
    @Json(name = "amount") val amount: String,
    @Json(name = "cast") val cast: String,
    @Json(name = "win_lose") val win_lose: String?,
    @Json(name = "amount_win") val amountWin: String?
)
