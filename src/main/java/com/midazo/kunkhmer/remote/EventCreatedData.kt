/*
 * Wraps the single created event found under the JSON key "event".
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventCreatedData(
		@Json(name = "event") val obj: CreatedEvent
)
