/*
 * Holds one news record with its view count, bound to JSON keys such as _id for id and __v for _v.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreatedNews(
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
    @Json(name = "updatedAt")
    val updatedAt: String,
    @Json(name = "__v")
    val _v: Int
)
