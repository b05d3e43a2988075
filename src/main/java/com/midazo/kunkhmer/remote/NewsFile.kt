package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * ```json
 * {
 *   "originalname": "originalname",
 *   "mimetype": "mimetype",
 *   "id": "id",
 *   "filename": "filename"
 * }
 *         ```
 */
@JsonClass(generateAdapter = true)
data class NewsFile(
    @Json(name = "originalname") val originalName: String,
    @Json(name = "mimetype") val mimetype: String,
    @Json(name = "id") val id: String,
    @Json(name = "filename") val filename: String
)
