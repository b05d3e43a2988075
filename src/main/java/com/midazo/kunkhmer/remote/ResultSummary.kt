/*
 * Moshi model whose single required key "count" holds an Int.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResultSummary(
    @Json(name = "count") val count: Int
)
