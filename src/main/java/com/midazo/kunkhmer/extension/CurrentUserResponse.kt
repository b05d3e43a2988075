/*
 * Holds a decoded response envelope with a numeric result code, a required message, and data that
 * may be null or absent.
 */
package com.midazo.kunkhmer.extension

import com.midazo.kunkhmer.remote.ResponseMessage
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter =  true)
data class CurrentUserResponse(
    @Json(name = "code") val resultCode : Int,
    @Json(name = "message") val message: ResponseMessage,
    @Json(name = "data") val data: CurrentUserData?
)
