/*
 * Pairs an event identifier read from "_id" with a mutable list of fighter records read from
 * "fighters".
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventInfo(
		@Json(name = "_id") val eventInfoId: EventInfoId,
		@Json(name = "fighters") val fighters: MutableList<EventInfoFighters>
)
