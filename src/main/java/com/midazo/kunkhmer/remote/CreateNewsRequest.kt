/*
 * News payload serialized as JSON with keys title, desc and upload, each a non-null string.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CreateNewsRequest(
        @Json(name="title") val title: String,
        @Json(name="desc") val desc: String,
        @Json(name="upload") val upload: String
)
