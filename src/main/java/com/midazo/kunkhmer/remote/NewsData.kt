package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Json response -> { object: [ ... ] }
 *
 * List of blogs (news)
 */
@JsonClass(generateAdapter = true)
data class NewsData (
    @Json(name = "object")
    val obj: List<News>
)
