/*
 * Login credentials sent as user_name and password, with firebase_token falling back to a fixed
 * default string when omitted.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LoginRequest(
    @Json(name = "user_name") val username: String,
    @Json(name = "password") val password: String,
    @Json(name = "firebase_token") val firebaseToken: String = "OiJIUzI1NiIsInR5cCI6IkpXVCJ9.eyJ1c2VyX2lkIjoiN"
)
