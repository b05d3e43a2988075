package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The "product" key is required and must not be null.
 */
@JsonClass(generateAdapter = true)
data class ProductCreatedData(
    @Json(name = "product") val obj: CreatedProduct
)
