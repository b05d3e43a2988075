/*
 * Models the data object inside CreateBetResponse; every field is nullable, so missing or null
 * keys give null.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateBetData(
    @Json(name = "account_balances") val accountBalances: Double?,
    @Json(name = "chanel") val channel: Channel?,
    @Json(name = "print") val print: Print?
)
