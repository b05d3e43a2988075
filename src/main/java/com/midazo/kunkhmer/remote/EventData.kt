/*
 * Wraps the list of event info decoded from the JSON key "object".
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventData(
		@Json(name = "object") val obj: List<EventInfo>
)
