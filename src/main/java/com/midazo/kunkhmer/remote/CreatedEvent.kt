/*
 * Holds one event record read from JSON; @Json binds each property to its JSON key, and every
 * field is required and non-null.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true links this class to CreatedEventJsonAdapter by name.
 */
@JsonClass(generateAdapter = true)
data class CreatedEvent(
    @Json(name = "status") val status: Boolean,
    @Json(name = "_id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "desc") val desc: String,
    @Json(name = "match_fighter_id") val matchFighterId: String,
    @Json(name = "createdAt") val createdAt: String,
    @Json(name = "updatedAt") val updatedAt: String,
    @Json(name = "__v") val _v: Int
)
