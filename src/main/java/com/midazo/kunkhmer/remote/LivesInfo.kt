/*
 * Holds one live entry; each property binds to the JSON key in its @Json annotation, and all eight
 * are required and non-null.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LivesInfo(
    @Json(name = "_id")
    val id: String,
    @Json(name = "desc")
    val desc: String,
    @Json(name = "status")
    val status: Boolean,
    @Json(name = "fighter_id")
    val fighterId: String,
    @Json(name = "createdAt")
    val createdAt: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "filename")
    val filename: String,
    @Json(name = "url")
    val url: String
)
