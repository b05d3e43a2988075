/*
 * Holds a product-creation reply, read from the JSON keys code, message and data; only data may be
 * null.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateProductResponse(

    @Json(name = "code")
    val resultCode: Int,

    @Json(name = "message")
    val message: ResponseMessage,

    @Json(name = "data")
    val data: ProductCreatedData?
)
