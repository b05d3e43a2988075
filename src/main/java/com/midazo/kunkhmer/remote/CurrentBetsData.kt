/*
 * Wraps the bet list that Moshi reads from the key currenBetting; the list may be null.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CurrentBetsData(
    @Json(name = "currenBetting")
    val currentBetsList: List<CfCurrentBets>?
)
