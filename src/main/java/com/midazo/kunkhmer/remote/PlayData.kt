/*
 * Betting snapshot that pairs the current bet with the account balance as text; both may be null.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayData(
    @Json(name = "objCurrentBetting") val myBetting: CurrentBetting?,
    @Json(name = "accountBalances") val accountBalance: String?
)
