/*
 * One product from JSON: "_id" maps to productId, five fields are required, and filename may be
 * absent, defaulting to null.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductInfo(
    @Json(name = "_id")
    val productId: String,
    @Json(name = "price")
    val price: Int,
    @Json(name = "name")
    val name: String,
    @Json(name = "desc")
    val desc: String,
    @Json(name = "createdAt")
    val createdAt: String,
    @Json(name = "filename")
    val filename: String? = null
)
