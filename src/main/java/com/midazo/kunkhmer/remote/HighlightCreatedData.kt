/*
 * Holds the single CreatedHighlight carried under the JSON key highLight.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HighlightCreatedData(
    @Json(name = "highLight")
    val obj: CreatedHighlight
)
