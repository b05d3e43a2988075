/*
 * Holds one match record as read from or written to JSON, with each property bound to its wire
 * key, such as fighter_id for fighterId and __v for _v.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreatedMatch(
    @Json(name = "desc")
    val desc: String,
    @Json(name = "fighter_id")
    val fighterId: List<String>,
    @Json(name = "_id")
    val id: String,
    @Json(name = "date")
    val date: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "createdAt")
    val createdAt: String,
    @Json(name = "updatedAt")
    val updatedAt: String,
    @Json(name = "__v")
    val _v: Int
)
