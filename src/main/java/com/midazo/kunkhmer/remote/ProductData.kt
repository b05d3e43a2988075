/*
 * Wraps the mutable product list read from the JSON key "object".
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductData(
    @Json(name = "object")
    val obj: MutableList<ProductInfo>
)
