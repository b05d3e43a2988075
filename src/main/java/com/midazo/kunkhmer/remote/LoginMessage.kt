/*
 * Message object with a required code and a description that defaults to NA.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginMessage(
    @Json(name = "code") val code: String,
    @Json(name = "description") val description: String = "NA"
)
