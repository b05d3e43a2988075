/*
 * Holds the summary and the results list that ResultsResponse carries as its data.
 */
package com.midazo.kunkhmer.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Either key may be null or absent, and each then stays null.
 */
@JsonClass(generateAdapter = true)
data class ResultsData(
    @Json(name = "summary") val summary: ResultSummary?,
    @Json(name = "results") val results: List<Results>?
)
