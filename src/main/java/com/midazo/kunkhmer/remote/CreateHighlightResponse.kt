/*
 * Models a reply of required code and message plus a nullable HighlightCreatedData under the data
 * key.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateHighlightResponse(
    @Json(name = "code") val resultCode: Int,
    @Json(name = "message") val message: ResponseMessage,
    @Json(name = "data") val data: HighlightCreatedData?
)
