/*
 * Carries the four fields of a product-creation request, all required strings, price included,
 * under matching JSON keys.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CreateProductRequest(

    @Json(name = "name")
    val name: String,

    @Json(name = "desc")
    val desc: String,

    @Json(name = "price")
    val price: String,

    @Json(name = "upload")
    val upload: String
)
