/*
 * Holds one fighter record, and the @Json names map JSON keys to properties, so "high" fills
 * height and "__v" fills _v. Only fighterFile is nullable, so every other key must arrive
 * non-null.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FightersInfo(
    @Json(name = "file_id")
    val fighterFile: FighterFile?,
    @Json(name = "_id")
    val id: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "desc")
    val desc: String,
    @Json(name = "weight")
    val weight: String,
    @Json(name = "high")
    val height: String,
    @Json(name = "nationality")
    val nationality: String,
    @Json(name = "createdAt")
    val createdAt: String,
    @Json(name = "updatedAt")
    val updatedAt: String,
    @Json(name = "__v")
    val _v: Int
)
