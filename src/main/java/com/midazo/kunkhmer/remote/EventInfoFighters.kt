/*
 * Describes one fighter as read from JSON, with every field a string except the boolean status.
 * The Kotlin property height maps to the JSON key "high".
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventInfoFighters(
		@Json(name = "_id") val id: String,
		@Json(name = "name") val name: String,
		@Json(name = "desc") val desc: String,
		@Json(name = "weight") val weight: String,
		@Json(name = "high") val height: String,
		@Json(name = "nationality") val nationality: String,
		@Json(name = "status") val status: Boolean,
		@Json(name = "filename") val filename: String
)
