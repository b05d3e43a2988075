/*
 * Holds a code and a description; the description is read from the plural JSON key "descriptions",
 * not "description".
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MainMessage(
    @Json(name = "code") val code: String,
    @Json(name = "descriptions") val description: String
)
