package com.midazo.kunkhmer.remote

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi reads it from the server and Gson stores and loads it under "user_key", both under the
 * same keys.
 */
@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "user_id") @SerializedName("user_id") val userId: String?,
    @Json(name = "user_name") @SerializedName("user_name") val userName: String?
)
