/*
 * Immutable model of one highlight read from JSON, with each property mapped to its wire key and
 * all five required as strings.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Highlight(
    @Json(name = "_id")
    val id: String,

    @Json(name = "title")
    val title: String,

    @Json(name = "date")
    val date: String,

    @Json(name = "url")
    val url: String,

    @Json(name = "createdAt")
    val createdAt: String,
)
