/*
 * Holds the user record that CurrentUserJsonAdapter reads from and writes to JSON, with one
 * property for each JSON key named in its Json annotation.
 */
package com.midazo.kunkhmer.extension

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property except socket_id is non-null, so the adapter rejects an object in which any other
 * key is missing or null, while socket_id may be either.
 */
@JsonClass(generateAdapter = true)
data class CurrentUser(
    @Json(name = "_id") val id : String,
    @Json(name = "socket_id") val socket_id : String?,
    @Json(name = "user_name") val user_name : String,
    @Json(name = "fist_name") val fist_name : String,
    @Json(name = "last_name") val last_name : String,
    @Json(name = "gender") val gender : String,
    @Json(name = "password") val password : String,
    @Json(name = "register_by") val register_by : String,
    @Json(name = "email_or_phone") val email_or_phone : String,
    @Json(name = "role") val role : String,
    @Json(name = "firebase_token") val firebase_token : String,
    @Json(name = "device_id") val device_id : String,
    @Json(name = "createdAt") val createdAt : String,
    @Json(name = "updatedAt") val updatedAt : String,
    @Json(name = "__v") val _v : Int,
    @Json(name = "file_id") val file_id : FileId
)
