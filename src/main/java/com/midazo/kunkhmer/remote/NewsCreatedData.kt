package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Json response -> { new: { ... } }
 *
 * A newly created blog (news)
 */
@JsonClass(generateAdapter = true)
data class NewsCreatedData (
    @Json(name = "new")
    val obj: CreatedNews
)
