/*
 * Login reply envelope with an integer code, a required LoginMessage and a nullable LoginData
 * payload.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginResponse(
    @Json(name = "code") val resultCode: Int,
    @Json(name = "message") val message: LoginMessage,
    @Json(name = "data") val data: LoginData?
)
