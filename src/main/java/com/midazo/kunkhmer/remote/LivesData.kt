/*
 * Wraps the list of LivesInfo found under the JSON key object.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LivesData(
    @Json(name = "object")
    val obj: MutableList<LivesInfo>
)
