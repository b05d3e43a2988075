/*
 * Carries a highlight's title, date and url, all non-null strings, for sending as JSON.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CreateHighlightRequest(
    @Json(name = "title") val title: String,
    @Json(name = "date") val date: String,
    @Json(name = "url") val url: String
)
