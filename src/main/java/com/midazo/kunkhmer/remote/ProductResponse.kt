/*
 * Top-level reply carrying a numeric code, a message, and product data that may be absent or null.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductResponse(
    @Json(name = "code")
    val resultCode: Int,

    @Json(name = "message")
    val message: ResponseMessage,

    @Json(name = "data")
    val data: ProductData?
)
