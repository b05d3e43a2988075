package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * channel and fightNo are required; a null or missing bettingStatus stays null.
 */
@JsonClass(generateAdapter = true)
data class ChannelData(
    @Json(name = "channel") val channel: Int,
    @Json(name = "fightNo") val fightNo: Int,
    @Json(name = "bettingStatus") val bettingStatus: Boolean?
)
