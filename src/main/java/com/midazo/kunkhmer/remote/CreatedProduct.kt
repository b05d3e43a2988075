/*
 * Holds one product record decoded by Moshi from JSON, with each property bound to its JSON key
 * through @Json and all seven values required non-null.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreatedProduct(
    @Json(name = "_id")
    val id: String,
    @Json(name = "price")
    val price: Int,
    @Json(name = "name")
    val name: String,
    @Json(name = "desc")
    val desc: String,
    @Json(name = "createdAt")
    val createdAt: String,
    @Json(name = "updatedAt")
    val updatedAt: String,
    @Json(name = "__v")
    val _v: Int
)
