package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * General news
 */
@JsonClass(generateAdapter = true)
data class News (
    @Json(name = "_id")
    val id: String,
    @Json(name = "viewer")
    val viewer: Int,
    @Json(name = "title")
    val title: String,
    @Json(name = "desc")
    val desc: String,
    @Json(name = "createdAt")
    val createdAt: String,
    @Json(name = "filename")
    val filename: String?
)
