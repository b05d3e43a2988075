/*
 * Wraps a single CurrentUser under the JSON key "object".
 */
package com.midazo.kunkhmer.extension

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CurrentUserData(
    @Json(name = "object")
    val obj: CurrentUser
)
