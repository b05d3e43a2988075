/*
 * Holds one news item's detail fields mapped from JSON keys.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so keys absent from the JSON leave that default in place.
 */
@JsonClass(generateAdapter = true)
data class NewsDetail (
    @Json(name = "viewer")
    val viewer: Int = 0,
    @Json(name = "_id")
    val id: String = "",
    @Json(name = "title")
    val title: String = "",
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "createdAt")
    val createdAt: String = "",
    @Json(name = "updatedAt")
    val updatedAt: String = "",
    @Json(name = "__v")
    val _v: Int = 0,
    @Json(name = "file_id")
    val filename: NewsFile? = null
)
