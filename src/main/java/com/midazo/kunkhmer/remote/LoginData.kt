/*
 * Login payload pairing an optional user with an optional token string.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginData(
    @Json(name = "user") val user: User?,
    @Json(name = "token") val token: String?
)
